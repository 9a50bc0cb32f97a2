/*
 * Checks Parametro.elementos, which splits cTexto into cElem and sets nElem to the number of slots
 * used. "a||b|&c&&d" shows that only a doubled bar produces an empty element. Only the exact text
 * "NO HAY DATOS" yields no elements; "NO HAY DATO" is kept as one element.
 */
package jaru.ori.logic.desglose;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class ParametroTest
{
	private static String elementos(String pcTexto)
	{
		Parametro voParam = new Parametro();
		voParam.cTexto = pcTexto;
		voParam.elementos();
		return Arrays.asList(voParam.cElem).subList(0, voParam.nElem).toString();
	}

	@Test
	public void elementosSplitsOnAmpersandAndBar()
	{
		assertEquals("[a, , b, c, d]", elementos("a||b|&c&&d"));
	}

	@Test
	public void noHayDatosGivesNoElements()
	{
		assertEquals("[]", elementos("NO HAY DATOS"));
		assertEquals("[NO HAY DATO]", elementos("NO HAY DATO"));
	}
}
