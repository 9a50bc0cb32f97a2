/*
 * Unit tests of CorredorReglas on Vectors of Corredor and Llegada built by the two helpers. They
 * cover merging arrivals into runners to get their elapsed time, ranking by category and time, and
 * looking a runner up by bib number.
 */
package jaru.ori.logic.crono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class CorredorReglasTest
{
	private static Corredor corredor(String pcDorsal, String pcCodCat, String pcSalida, String pcTiempo)
	{
		Corredor voCorredor = new Corredor();
		voCorredor.setCDorsal(pcDorsal);
		voCorredor.setCCodCat(pcCodCat);
		voCorredor.setTSalida(pcSalida);
		voCorredor.setTTiempo(pcTiempo);
		return voCorredor;
	}

	private static Llegada llegada(String pcDorsal, String pcHora)
	{
		Llegada voLlegada = new Llegada();
		voLlegada.setCDorsal(pcDorsal);
		voLlegada.setTLlegada(pcHora);
		return voLlegada;
	}

	@Test
	public void integrarLlegadasSetsArrivalAndTime()
	{
		Vector vvCorredores = new Vector();
		vvCorredores.add(corredor("1", "A", "10:00:00", ""));
		vvCorredores.add(corredor("2", "A", "10:05:00", ""));
		vvCorredores.add(corredor("3", "A", "09:58:30", ""));
		Vector vvLlegadas = new Vector();
		vvLlegadas.add(llegada("1", "11:02:03"));
		vvLlegadas.add(llegada("2", "xx:xx:xx"));
		vvLlegadas.add(llegada("3", "10:00:00"));
		// Bib 9 has no runner; the merge still returns true. The arrival "xx:xx:xx" for runner 2
		// ends up unchanged as that runner's time.
		vvLlegadas.add(llegada("9", "11:00:00"));

		assertTrue(CorredorReglas.integrarLlegadas(vvCorredores, vvLlegadas));
		Corredor voPrimero = (Corredor) vvCorredores.get(0);
		assertEquals("11:02:03", voPrimero.getTLlegada());
		// 11:02:03 minus the start 10:00:00 gives 1 h 2 min 3 s. For runner 3, 10:00:00 minus
		// 09:58:30 gives 90 s, shown as 00:01:30.
		assertEquals("01:02:03", voPrimero.getTTiempo());
		assertEquals("xx:xx:xx", ((Corredor) vvCorredores.get(1)).getTTiempo());
		assertEquals("00:01:30", ((Corredor) vvCorredores.get(2)).getTTiempo());
	}

	@Test
	public void integrarLlegadasFailsOnAMalformedTime()
	{
		Vector vvCorredores = new Vector();
		vvCorredores.add(corredor("1", "A", "10:00", ""));
		Vector vvLlegadas = new Vector();
		vvLlegadas.add(llegada("1", "11:02:03"));

		// The start "10:00" lacks its seconds, and integrarLlegadas reports that by returning
		// false instead of throwing.
		assertFalse(CorredorReglas.integrarLlegadas(vvCorredores, vvLlegadas));
	}

	@Test
	public void calcularPuestosRanksByCategoryAndTime()
	{
		Vector vvCorredores = new Vector();
		vvCorredores.add(corredor("1", "A", "", "00:50:00"));
		vvCorredores.add(corredor("2", "B", "", "01:00:00"));
		vvCorredores.add(corredor("3", "A", "", "00:40:00"));
		vvCorredores.add(corredor("4", "B", "", ""));
		vvCorredores.add(corredor("5", "A", "", "00:55:00"));
		vvCorredores.add(corredor("6", "A", "", "00:50:00"));

		// Six runners give five rows, because runner 4 has no time and is left out. Rows are
		// ordered by category and then by time. The two 00:50:00 runners share place 2, and the
		// next runner in that category gets place 4.
		Vector vvOrdenado = CorredorReglas.calcularPuestos(vvCorredores);
		String vcResul = "";
		for (Object voCorredor : vvOrdenado)
			vcResul += ((Corredor) voCorredor).getCCodCat() + ((Corredor) voCorredor).getNPuesto() + " ";
		assertEquals("A1 A2 A2 A4 B1 ", vcResul);
		assertEquals("3", ((Corredor) vvOrdenado.get(0)).getCDorsal());
	}

	@Test
	public void buscarCorredorByDorsal()
	{
		Vector vvCorredores = new Vector();
		vvCorredores.add(corredor("7", "A", "", ""));
		vvCorredores.add(corredor("8", "A", "", ""));

		// The lookup returns the very element stored in the Vector, and null when no runner has
		// that bib.
		assertSame(vvCorredores.get(1), CorredorReglas.buscarCorredor("8", vvCorredores));
		assertNull(CorredorReglas.buscarCorredor("9", vvCorredores));
	}
}
