/*
 * Round trips for ParamRankingXMLHandler and RankingXMLHandler: each writes to a file and reads it
 * back both by path and by stream. Other tests cover values that are not numbers and files that
 * are not well formed. ParamRanking is compared through toString, so only the five values it
 * prints are checked.
 */
package jaru.ori.logic.desglose;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The ranking parameters and the ranking, written to a file and read back.
 */
public class DesgloseXMLTest
{
	@Rule
	public TemporaryFolder oCarpeta = new TemporaryFolder();

	private String fichero(String pcContenido) throws Exception
	{
		File voFichero = oCarpeta.newFile();
		try (FileWriter voEscritor = new FileWriter(voFichero))
		{
			voEscritor.write(pcContenido);
		}
		return voFichero.getPath();
	}

	@Test
	public void paramRankingRoundTrip() throws Exception
	{
		ParamRanking voParam = new ParamRanking();
		voParam.setNPruebas(9);
		voParam.setNMejores(5);
		voParam.setNPuntosMedia(30);
		voParam.setNMaxOrga(2);
		voParam.setNMejoresOrga(3);
		String vcFichero = oCarpeta.newFile().getPath();
		ParamRankingXMLHandler.escribirXML(voParam, vcFichero);

		// toString prints all five parameters as, for example, "Pruebas: 14; Mejores: 7; Media:
		// 40; Organizadas: 4; MejoresOrga: 4", so equal strings mean equal values.
		assertEquals(voParam.toString(), ParamRankingXMLHandler.obtenerDatosXML(vcFichero).toString());
		assertEquals(voParam.toString(),
				ParamRankingXMLHandler.obtenerDatosXML(new FileInputStream(vcFichero)).toString());
	}

	@Test
	public void paramRankingFallsBackOnTextAndDefaultsOnError() throws Exception
	{
		String vcFichero = fichero("<ParamRanking><nPruebas>a</nPruebas><nMejores/>"
				+ "<nPuntosMedia>b</nPuntosMedia><nMaxOrga>c</nMaxOrga><nMejoresOrga>d</nMejoresOrga></ParamRanking>");
		// Every tag here holds text or nothing, and the reader puts 14, 7, 40, 4 and 4 in their
		// place.
		assertEquals("Pruebas: 14; Mejores: 7; Media: 40; Organizadas: 4; MejoresOrga: 4",
				ParamRankingXMLHandler.obtenerDatosXML(vcFichero).toString());
		// An unclosed root makes the parse fail; the result then prints the same as a freshly
		// built ParamRanking.
		assertEquals(new ParamRanking().toString(),
				ParamRankingXMLHandler.obtenerDatosXML(fichero("<ParamRanking>")).toString());
	}

	@Test
	public void rankingRoundTrip() throws Exception
	{
		Vector vvCorredores = new Vector();
		// The six-argument constructor takes code, surnames, name, club, category and licence; the
		// surnames carry &, < and > to check escaping.
		CorredorRanking voCorredor = new CorredorRanking(7, "Gil & <Pons> Muñoz", "Ana", "COMA", "D21", "L1");
		for (int i = 1; i <= 2; i++)
		{
			Prueba voPrueba = new Prueba();
			voPrueba.setNPrueba(i);
			// Event 1 has place "3" with 85 points, and event 2 is "Org" with 0 points, so both a
			// numeric place and a text place are written.
			voPrueba.setCPuesto(i == 1 ? "3" : "Org");
			voPrueba.setNPuntos(i == 1 ? 85 : 0);
			voCorredor.getVPruebas().add(voPrueba);
		}
		vvCorredores.add(voCorredor);
		// Built with the four-argument constructor and no events; it must come back with an empty
		// event list.
		vvCorredores.add(new CorredorRanking(8, "Ruiz", "Eva", "D21"));
		String vcFichero = oCarpeta.newFile().getPath();
		RankingXMLHandler.escribirXML(vvCorredores, vcFichero);

		for (Vector vvLeidos : new Vector[] {RankingXMLHandler.obtenerDatosXML(vcFichero),
				RankingXMLHandler.obtenerDatosXML(new FileInputStream(vcFichero))})
		{
			assertEquals(2, vvLeidos.size());
			CorredorRanking voLeido = (CorredorRanking) vvLeidos.get(0);
			assertEquals(7, voLeido.getNCodigo());
			// toString joins surnames and name with ", ".
			assertEquals("Gil & <Pons> Muñoz, Ana", voLeido.toString());
			assertEquals("COMA D21 L1", voLeido.getCClub() + " " + voLeido.getCCodCat() + " " + voLeido.getCLicencia());
			assertEquals(2, voLeido.getVPruebas().size());
			Prueba voPrueba = (Prueba) voLeido.getVPruebas().get(0);
			assertEquals("1 3 85", voPrueba.getNPrueba() + " " + voPrueba.getCPuesto() + " " + voPrueba.getNPuntos());
			assertEquals("Org", ((Prueba) voLeido.getVPruebas().get(1)).getCPuesto());
			assertEquals(0, ((CorredorRanking) vvLeidos.get(1)).getVPruebas().size());
		}
	}

	@Test
	public void rankingNumbersThatAreNotNumbersGetZero() throws Exception
	{
		// nCodigo, nPrueba and nPuntos hold letters and come back as 0. cPuesto is text, so "2" is
		// kept as it is.
		Vector vvLeidos = RankingXMLHandler.obtenerDatosXML(fichero("<Ranking><Corredor><nCodigo>x</nCodigo>"
				+ "<Prueba><nPrueba>y</nPrueba><cPuesto>2</cPuesto><nPuntos>z</nPuntos></Prueba></Corredor></Ranking>"));
		CorredorRanking voLeido = (CorredorRanking) vvLeidos.get(0);
		Prueba voPrueba = (Prueba) voLeido.getVPruebas().get(0);
		assertEquals(0, voLeido.getNCodigo());
		assertEquals("0 2 0", voPrueba.getNPrueba() + " " + voPrueba.getCPuesto() + " " + voPrueba.getNPuntos());
	}
}
