package jaru.ori.utils;

import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Lectura de datos guardados con la serialización de Java
 */
public class SerializacionHandler 
{

	/**
	 * 
	 * Obtiene el objeto serializado en un flujo de entrada, y cierra el flujo
	 * @param poArchivo	Flujo de datos
	 * @return  El objeto leído
	 * @throws Exception Si el flujo no se puede leer o no contiene un objeto de una clase conocida
	 */
	public static Object obtenerDatosBinario(InputStream poArchivo) throws Exception
	{
		ObjectInputStream voEntrada = new ObjectInputStream(poArchivo);

		try
		{
			return voEntrada.readObject();
		}
		finally
		{
			voEntrada.close();
		}
	}
}
