package jaru.ori.logic.crono;

import jaru.ori.utils.Utilidades;

import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

/**
 * Comparator that orders runners by category code and then by time, compared as one text key.
 */
public class CorredorReglas implements Comparator 
{

	/**
	 * Constructor
	 */
	public CorredorReglas() 
	{
	}


	/**
	 * 
	 * Combina las llegadas ya obtenidas con los corredores
	 * @param pvCorredores	Vector de corredores
	 * @param pvLlegadas	Vector de llegadas	
	 * @return Devuelve el resultado (true / false) de la integración
	 */
	public static boolean integrarLlegadas(Vector pvCorredores, Vector pvLlegadas)
	{
		boolean vbResul = true;
		Llegada voLlegada;
		Corredor voCorredor;
		String vcTiempo;
		
		if (pvLlegadas == null || pvCorredores == null)
			return vbResul;
		
		try
		{
			// Recorrer todas las llegadas
			for (int i=0; i<pvLlegadas.size(); i++)
			{
				voLlegada = (Llegada)pvLlegadas.elementAt(i);
				
				// Buscar a cada corredor por el dorsal
				boolean vbEncontrado = false;
				// Only the first runner with the dorsal is updated. Arrivals with no matching
				// runner are ignored, and a later arrival for the same dorsal overwrites an
				// earlier one.
				for (int j=0; j<pvCorredores.size() && !vbEncontrado; j++)
				{
					voCorredor = (Corredor)pvCorredores.elementAt(j);
					
					if (voCorredor.getCDorsal().equals(voLlegada.getCDorsal()))
					{
						vbEncontrado = true;
					
						// Transferir datos de la llegada
						voCorredor.setTLlegada(voLlegada.getTLlegada());
						
						// Si viene como XX:XX:XX o 99:99:99, transferir esto al tiempo
						// Si no, será el tiempo calculado
						if (voLlegada.getTLlegada().toUpperCase().equals("XX:XX:XX") || 
							voLlegada.getTLlegada().equals("99:99:99"))
							voCorredor.setTTiempo(voLlegada.getTLlegada());
						else
						{
							// Calcular tiempo empleado
							vcTiempo = Utilidades.restarTiempos(voCorredor.getTLlegada(),
										voCorredor.getTSalida());
							voCorredor.setTTiempo(vcTiempo);
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			// Runners updated before the exception keep their new times.
			vbResul = false;
		}
		
		return vbResul;
	}
	
	
	/**
	 * 
	 * Ordena todos los corredores según tiempos y calcula sus puestos
	 * @param pvCorredores	Vector de corredores
	 * @return Devuelve los corredores ordenados y puestos
	 */
	public static Vector calcularPuestos(Vector pvCorredores)
	{
		Vector vvOrdenado = new Vector();
		
		if (pvCorredores == null)
			return vvOrdenado;
		
		try
		{
			// Ordenar el vector por categoría / tiempo
			// Usa el compare de esta clase
			Collections.sort(pvCorredores, new CorredorReglas());

			int		vnPos		= 1;
			int		vnConta		= 1;
			String	vcCatAct	= "";
			String	vcTiempoAct = "";
			
			Corredor voCorredor;

			for (int i=0; i<pvCorredores.size(); i++)
			{

				voCorredor = (Corredor)pvCorredores.elementAt(i);

				// Si el corredor tiene tiempo, asignar puesto
				if (!voCorredor.getTTiempo().equals(""))
				{
					// Obtener el puesto
					if (voCorredor.getTTiempo().equals(vcTiempoAct))
					{
						// Mismo puesto (y tiempo)
						vnPos--;
					}
					else
					{
						// Puesto normal
						vnPos = vnConta;
					}

					// Reiniciar al cambiar categoria
					if (!voCorredor.getCCodCat().equals(vcCatAct))
					{
						vnPos 		= 1;
						vnConta 	= 1;
						vcCatAct	= voCorredor.getCCodCat();
					}

					// Asignar el puesto
					voCorredor.setNPuesto(vnPos);

					vnPos++;
					vnConta++;

					vcTiempoAct = voCorredor.getTTiempo();

					vvOrdenado.addElement(voCorredor);
				}
			}
		}
		catch (Exception e)
		{
			// On failure an empty vector is returned, but the input is already sorted and some
			// places are already set.
			vvOrdenado = new Vector();
		}
		
		return vvOrdenado;
	}


	/**
	* 
	* Busca un corredor en el contenedor por el número de dorsal
	* @param pcDorsal Código de corredor (dorsal)
	* @param pvCorredores Vector de corredores
	* @return  El corredor encontrado o null si no existe
	*/
	public static Corredor buscarCorredor(String pcDorsal, Vector pvCorredores)
	{
		Corredor voCorredor = null;

		if (pvCorredores == null)
			return voCorredor;

		try
		{
			// Buscar corredor
			int i = 0;
			boolean vbEncontrado = false;
			while (i<pvCorredores.size() && !vbEncontrado)
			{
				voCorredor = (Corredor)pvCorredores.elementAt(i);

				if (voCorredor.getCDorsal().equals(pcDorsal))
				{
					vbEncontrado = true;
				}
				i++;
			}

			if (!vbEncontrado)
			{
				voCorredor = null;
			}
		}
		catch (Exception e)
		{
			voCorredor = null;
		}

		return voCorredor;
	}

	
	/**
	 *  Compara dos corredores por categoría y tiempo
	 */
	public int compare(Object obj1, Object obj2) 
	{
			String vcClave1 = ((Corredor)obj1).getCCodCat() + "-" + ((Corredor)obj1).getTTiempo();
			String vcClave2 = ((Corredor)obj2).getCCodCat() + "-" + ((Corredor)obj2).getTTiempo();
			
			// Times compare as text, so they order correctly only in the same fixed HH:MM:SS
			// width, and "XX:XX:XX" sorts after real times. Null fields become "null" in the key.
			return vcClave1.compareTo(vcClave2);
	}

	

	
}
