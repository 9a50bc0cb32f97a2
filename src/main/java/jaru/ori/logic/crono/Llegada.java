package jaru.ori.logic.crono;

/**
 * Llegada de un corredor a meta: su dorsal y la hora de llegada
 */
public class Llegada 
{
    private String	cDorsal;	// Dorsal
    private String	tLlegada;	// Hora de llegada (HH:MM:SS)

    /**
     * Constructor
     *
     */
    public Llegada()
    {
    	cDorsal		= "";
    	tLlegada	= "";
    }


    /**
     * 
     * Obtiene el dorsal
     * @return  Retorna el dorsal
     */
    public String getCDorsal()
    {
        return cDorsal;
    }


    /**
     * 
     * Obtiene la hora de llegada
     * @return  Retorna la hora de llegada
     */
    public String getTLlegada()
    {
        return tLlegada;
    }


    /**
     * Establece el dorsal
     * @param pcValor Dorsal
     */
    public void setCDorsal(String pcValor)
    {
    	cDorsal = pcValor;
    }


    /**
     * Establece la hora de llegada
     * @param pcValor Hora de llegada
     */
    public void setTLlegada(String pcValor)
    {
    	tLlegada = pcValor;
    }
}
