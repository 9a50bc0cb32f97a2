package jaru.ori.utils;

/**
 * Utilidades comunes
 */
public class Utilidades 
{

	/**
	 * 
	 * Resta dos horas en formato HH:MM:SS
	 * @param pcHora1	Hora final
	 * @param pcHora2	Hora inicial
	 * @return  El tiempo transcurrido entre las dos horas, como HH:MM:SS con dos cifras cada
	 * parte, porque los tiempos se comparan como texto. Una hora final anterior a la inicial
	 * se toma como del día siguiente. Una hora mal formada lanza una excepción.
	 */
	public static String restarTiempos(String pcHora1, String pcHora2)
	{
		int vnSegundos = segundos(pcHora1) - segundos(pcHora2);

		if (vnSegundos < 0)
			vnSegundos += 24 * 3600;

		return String.format("%02d:%02d:%02d", vnSegundos / 3600, (vnSegundos / 60) % 60,
				vnSegundos % 60);
	}


	/**
	 * Pasa una hora HH:MM:SS a segundos
	 */
	private static int segundos(String pcHora)
	{
		String[] vaPartes = pcHora.trim().split(":");

		return Integer.parseInt(vaPartes[0]) * 3600 + Integer.parseInt(vaPartes[1]) * 60
				+ Integer.parseInt(vaPartes[2]);
	}
}
