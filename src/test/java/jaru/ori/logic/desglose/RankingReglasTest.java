/*
 * Tests RankingReglas.calculaDatosCorredor on one runner at a time, using the six-event parameters
 * from parametros. The helper pruebas prints each event as corrected score, first mark and second
 * mark, for example "90FT". A last test covers ordenaMatriz.
 */
package jaru.ori.logic.desglose;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RankingReglasTest
{
	/** Six events; the average is of the best two, the total of the best three corrected. */
	private static ParamRanking parametros()
	{
		ParamRanking voParam = new ParamRanking();
		voParam.setNPruebas(6);
		voParam.setNMejores(3);
		voParam.setNPuntosMedia(40);
		voParam.setNMaxOrga(1);
		voParam.setNMejoresOrga(2);
		return voParam;
	}

	private static CorredorRanking corredor(String[] paPuestos, int[] paPuntos)
	{
		CorredorRanking voCorredor = new CorredorRanking();
		for (int i = 0; i < paPuestos.length; i++)
		{
			Prueba voPrueba = new Prueba();
			voPrueba.setCPuesto(paPuestos[i]);
			voPrueba.setNPuntos(paPuntos[i]);
			voCorredor.getVPruebas().add(voPrueba);
		}
		RankingReglas.calculaDatosCorredor(voCorredor, parametros());
		return voCorredor;
	}

	/** Each event as corrected score, then the two marks. */
	private static String pruebas(CorredorRanking poCorredor)
	{
		String vcResul = "";
		for (Object voObjeto : poCorredor.getVPruebas())
		{
			Prueba voPrueba = (Prueba) voObjeto;
			vcResul += voPrueba.getNCorregido() + (voPrueba.getBMejor1() ? "T" : "F")
					+ (voPrueba.getBMejor2() ? "T" : "F") + " ";
		}
		return vcResul.trim();
	}

	@Test
	public void orgAndAnulGetTheAverageAndTheBestCorrectedMakeTheTotal()
	{
		CorredorRanking voCorredor = corredor(new String[] {"1", "2", "Org", "Org", "Anul", ""},
				new int[] {100, 80, 50, 50, 50, 50});
		// The average is (100+80)/2 = 90, over the two events with a numeric place. The first Org
		// and the Anul are corrected to 90. The second Org gets 0, because nMaxOrga is 1. The
		// total is 100+90+90 = 280, the three results carrying the second mark.
		assertEquals(90, voCorredor.getNMedia());
		assertEquals(280, voCorredor.getNPuntos());
		assertEquals("100TT 80TF 90FT 0FF 90FT 0FF", pruebas(voCorredor));
	}

	@Test
	public void aLowAverageIsRaisedToTheMinimum()
	{
		CorredorRanking voCorredor = corredor(new String[] {"9", "Org", "", "", "", ""},
				new int[] {30, 0, 0, 0, 0, 0});
		// A single result of 30 is below the minimum of 40, so the average is raised to 40; the
		// Org event is corrected to 40 as well, and the total is 30+40 = 70.
		assertEquals(40, voCorredor.getNMedia());
		assertEquals(70, voCorredor.getNPuntos());
		assertEquals("30TT 40FT 0FF 0FF 0FF 0FF", pruebas(voCorredor));
	}

	@Test
	public void tiesPastTheBestAreUnmarkedFromTheFirstEvent()
	{
		CorredorRanking voCorredor = corredor(new String[] {"1", "1", "1", "1", "", ""},
				new int[] {80, 80, 80, 80, 0, 0});
		assertEquals(80, voCorredor.getNMedia());
		assertEquals(240, voCorredor.getNPuntos());
		// Four equal results of 80: three carry each mark and the first event carries none. The
		// total is 3×80 = 240.
		assertEquals("80FF 80TT 80TT 80TT 0FF 0FF", pruebas(voCorredor));
	}

	@Test
	public void theDefaultParametersRankTwelveEvents()
	{
		CorredorRanking voCorredor = new CorredorRanking();
		for (int i = 0; i < 12; i++)
		{
			Prueba voPrueba = new Prueba();
			voPrueba.setCPuesto("1");
			voPrueba.setNPuntos(100 - i);
			voCorredor.getVPruebas().add(voPrueba);
		}
		RankingReglas.calculaDatosCorredor(voCorredor, new ParamRanking());
		// 99 is the mean of the top three scores, (100+99+98)/3; 679 is 100+99+…+94, the sum of
		// the top seven.
		assertEquals(99, voCorredor.getNMedia());
		assertEquals(679, voCorredor.getNPuntos());
	}

	@Test
	public void ordenaMatrizSortsDescending()
	{
		int[] vaNumeros = {3, 9, 1, 9, 5};
		// Only the first four elements are sorted, so 3, 9, 1, 9 become 9, 9, 3, 1, and the 5 at
		// index 4 stays where it is.
		RankingReglas.ordenaMatriz(vaNumeros, 4);
		assertEquals("[9, 9, 3, 1, 5]", java.util.Arrays.toString(vaNumeros));
	}
}
