/*
 * Round trips for the three crono XML handlers: escribirXML writes a Vector to a path, and
 * obtenerDatosXML reads it back both from that path and from an InputStream, with both readings
 * checked the same way. Further tests cover numeric tags whose text is not a number (read as 0),
 * broken or missing files (empty Vector) and failed writes (IOException). TemporaryFolder gives
 * each test fresh files under a folder that is removed afterwards.
 */
package jaru.ori.logic.crono;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each crono XML handler writes a file that it reads back, from the file and from a stream.
 */
public class CronoXMLTest
{
	@Rule
	public TemporaryFolder oCarpeta = new TemporaryFolder();

	/**
	 * Mixes the XML-special characters &, < and > with non-ASCII letters, so a round trip checks
	 * both escaping and character encoding.
	 */
	private static final String TEXTO = "R&D <Sur> Club Ñandú";

	private String fichero(String pcContenido) throws Exception
	{
		File voFichero = oCarpeta.newFile();
		// FileWriter uses the platform's default charset; every hand-written file in these tests
		// is plain ASCII, so that choice does not change what is read.
		try (FileWriter voEscritor = new FileWriter(voFichero))
		{
			voEscritor.write(pcContenido);
		}
		return voFichero.getPath();
	}

	private static InputStream flujo(String pcFichero) throws Exception
	{
		return new FileInputStream(pcFichero);
	}

	@Test
	public void categoriasRoundTrip() throws Exception
	{
		Vector vvCategos = new Vector();
		vvCategos.add(new Categoria("H21", TEXTO, 2));
		vvCategos.add(new Categoria("D21", "Damas", 0));
		String vcFichero = oCarpeta.newFile().getPath();
		CategoriasXMLHandler.escribirXML(vvCategos, vcFichero);

		// Reads the same file twice, once by path and once by stream, so both overloads must give
		// identical records.
		for (Vector vvLeidas : new Vector[] {CategoriasXMLHandler.obtenerDatosXML(vcFichero),
				CategoriasXMLHandler.obtenerDatosXML(flujo(vcFichero))})
		{
			assertEquals(2, vvLeidas.size());
			Categoria voCatego = (Categoria) vvLeidas.get(0);
			assertEquals("H21", voCatego.getCCodCat());
			assertEquals(TEXTO, voCatego.getCDescCat());
			assertEquals(2, voCatego.getNRec());
			assertEquals("D21", ((Categoria) vvLeidas.get(1)).getCCodCat());
		}
	}

	@Test
	public void categoriaWithATextRecoveryGetsZero() throws Exception
	{
		// The nRec text "uno" is not a number and is read as 0; the record is still returned.
		Vector vvLeidas = CategoriasXMLHandler.obtenerDatosXML(fichero(
				"<Categorias><Categoria><cCodCat>H21</cCodCat><nRec>uno</nRec></Categoria></Categorias>"));
		assertEquals(0, ((Categoria) vvLeidas.get(0)).getNRec());
	}

	@Test
	public void corredoresRoundTrip() throws Exception
	{
		Corredor voCorredor = new Corredor();
		voCorredor.setCDorsal("101");
		voCorredor.setCCodCat("H21");
		voCorredor.setCDescCat("Hombres");
		voCorredor.setNRec(3);
		voCorredor.setCApellidos("Pons & Gil");
		voCorredor.setCNombre("Luis");
		voCorredor.setCClub(TEXTO);
		voCorredor.setTSalida("10:00:00");
		voCorredor.setTLlegada("10:45:10");
		voCorredor.setTTiempo("00:45:10");
		voCorredor.setNPuesto(2);
		// Special characters also go into the surnames and observations, and the club holds TEXTO,
		// so escaping is checked on several fields.
		voCorredor.setCObs("<ok>");
		voCorredor.setCLicencia("L-7");
		Vector vvCorredores = new Vector();
		vvCorredores.add(voCorredor);
		String vcFichero = oCarpeta.newFile().getPath();
		CorredoresXMLHandler.escribirXML(vvCorredores, vcFichero);

		for (Vector vvLeidos : new Vector[] {CorredoresXMLHandler.obtenerDatosXML(vcFichero),
				CorredoresXMLHandler.obtenerDatosXML(flujo(vcFichero))})
		{
			assertEquals(1, vvLeidos.size());
			Corredor voLeido = (Corredor) vvLeidos.get(0);
			// Expected values follow the order of the getters below; the two int fields are turned
			// into text with "" + so that a single array comparison covers all thirteen fields.
			String[] vaEsperado = {"101", "H21", "Hombres", "3", "Pons & Gil", "Luis", TEXTO,
					"10:00:00", "10:45:10", "00:45:10", "2", "<ok>", "L-7"};
			String[] vaLeido = {voLeido.getCDorsal(), voLeido.getCCodCat(), voLeido.getCDescCat(),
					"" + voLeido.getNRec(), voLeido.getCApellidos(), voLeido.getCNombre(),
					voLeido.getCClub(), voLeido.getTSalida(), voLeido.getTLlegada(),
					voLeido.getTTiempo(), "" + voLeido.getNPuesto(), voLeido.getCObs(),
					voLeido.getCLicencia()};
			assertArrayEquals(vaEsperado, vaLeido);
		}
	}

	@Test
	public void corredorNumbersThatAreNotNumbersGetZero() throws Exception
	{
		// "x" in nRec and an empty nPuesto both give 0, and cClub, which comes after the bad
		// number, is still read.
		Vector vvLeidos = CorredoresXMLHandler.obtenerDatosXML(fichero("<Corredores><Corredor>"
				+ "<nRec>x</nRec><cApellidos>Gil</cApellidos><nPuesto></nPuesto>"
				+ "<cClub>COMA</cClub></Corredor></Corredores>"));
		Corredor voLeido = (Corredor) vvLeidos.get(0);
		assertEquals(0, voLeido.getNRec());
		assertEquals(0, voLeido.getNPuesto());
		assertEquals("Gil", voLeido.getCApellidos());
		assertEquals("COMA", voLeido.getCClub());
	}

	@Test
	public void llegadasRoundTrip() throws Exception
	{
		Vector vvLlegadas = new Vector();
		Llegada voLlegada = new Llegada();
		voLlegada.setCDorsal(TEXTO);
		voLlegada.setTLlegada("11:02:03");
		vvLlegadas.add(voLlegada);
		// A default Llegada with empty fields is written too, and the count of 2 checks that empty
		// records survive the round trip.
		vvLlegadas.add(new Llegada());
		String vcFichero = oCarpeta.newFile().getPath();
		LlegadasXMLHandler.escribirXML(vvLlegadas, vcFichero);

		for (Vector vvLeidas : new Vector[] {LlegadasXMLHandler.obtenerDatosXML(vcFichero),
				LlegadasXMLHandler.obtenerDatosXML(flujo(vcFichero))})
		{
			assertEquals(2, vvLeidas.size());
			assertEquals(TEXTO, ((Llegada) vvLeidas.get(0)).getCDorsal());
			assertEquals("11:02:03", ((Llegada) vvLeidas.get(0)).getTLlegada());
		}
	}

	@Test
	public void aBrokenFileGivesNoRecords() throws Exception
	{
		// The root element is never closed, so the document is not well formed; no partial record
		// comes back, even though one Llegada is complete.
		String vcFichero = fichero("<Llegadas><Llegada><cDorsal>1</cDorsal></Llegada>");
		assertEquals(0, LlegadasXMLHandler.obtenerDatosXML(vcFichero).size());
		// A file that does not exist gives an empty Vector rather than an exception.
		assertEquals(0, CategoriasXMLHandler.obtenerDatosXML(vcFichero + ".no").size());
	}

	@Test
	public void aFailedWriteIsReported()
	{
		Vector vvVacio = new Vector();
		// A folder that does not exist, then a device whose every write fails as a full disk does.
		for (String vcFichero : new String[] {oCarpeta.getRoot() + "/no/datos.xml", "/dev/full"})
		{
			// For /dev/full the file opens, so the IOException can only come from writing or
			// flushing, and each handler must let it through.
			assertThrows(IOException.class, () -> CategoriasXMLHandler.escribirXML(vvVacio, vcFichero));
			assertThrows(IOException.class, () -> CorredoresXMLHandler.escribirXML(vvVacio, vcFichero));
			assertThrows(IOException.class, () -> LlegadasXMLHandler.escribirXML(vvVacio, vcFichero));
		}
	}
}
