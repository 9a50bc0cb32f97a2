package jaru.ori.logic.crono;

/**
 * Datos de un corredor en una carrera: su categoría, sus horas de salida y llegada, su tiempo y
 * su puesto.
 */
public class Corredor 
{
    private String	cDorsal;	// Dorsal
    private String	cCodCat;	// Código categoría
    private String	cDescCat;	// Descripción categoría
    private int	nRec;	// Tiempo de recuperación
    private String	cApellidos;	// Apellidos
    private String	cNombre;	// Nombre
    private String	cClub;	// Club
    private String	tSalida;	// Hora de salida (HH:MM:SS)
    private String	tLlegada;	// Hora de llegada (HH:MM:SS)
    private String	tTiempo;	// Tiempo empleado (HH:MM:SS)
    private int	nPuesto;	// Puesto
    private String	cObs;	// Observaciones
    private String	cLicencia;	// Licencia
   
    /**
     * Constructor
     *
     */
    public Corredor()
    {
    	cDorsal = "";
    	cCodCat = "";
    	cDescCat = "";
    	nRec = 0;
    	cApellidos = "";
    	cNombre = "";
    	cClub = "";
    	tSalida = "";
    	tLlegada = "";
    	tTiempo = "";
    	nPuesto = 0;
    	cObs = "";
    	cLicencia = "";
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
     * Obtiene el código de categoría
     * @return  Retorna el código de categoría
     */
    public String getCCodCat()
    {
        return cCodCat;
    }


    /**
     * 
     * Obtiene la descripción de categoría
     * @return  Retorna la descripción de categoría
     */
    public String getCDescCat()
    {
        return cDescCat;
    }


    /**
     * 
     * Obtiene el tiempo de recuperación
     * @return  Retorna el tiempo de recuperación
     */
    public int getNRec()
    {
        return nRec;
    }


    /**
     * 
     * Obtiene los apellidos
     * @return  Retorna los apellidos
     */
    public String getCApellidos()
    {
        return cApellidos;
    }


    /**
     * 
     * Obtiene el nombre
     * @return  Retorna el nombre
     */
    public String getCNombre()
    {
        return cNombre;
    }


    /**
     * 
     * Obtiene el club
     * @return  Retorna el club
     */
    public String getCClub()
    {
        return cClub;
    }


    /**
     * 
     * Obtiene la hora de salida
     * @return  Retorna la hora de salida
     */
    public String getTSalida()
    {
        return tSalida;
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
     * 
     * Obtiene el tiempo empleado
     * @return  Retorna el tiempo empleado
     */
    public String getTTiempo()
    {
        return tTiempo;
    }


    /**
     * 
     * Obtiene el puesto
     * @return  Retorna el puesto
     */
    public int getNPuesto()
    {
        return nPuesto;
    }


    /**
     * 
     * Obtiene las observaciones
     * @return  Retorna las observaciones
     */
    public String getCObs()
    {
        return cObs;
    }


    /**
     * 
     * Obtiene la licencia
     * @return  Retorna la licencia
     */
    public String getCLicencia()
    {
        return cLicencia;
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
     * Establece el código de categoría
     * @param pcValor Código categoría
     */
    public void setCCodCat(String pcValor)
    {
    	cCodCat = pcValor;
    }


    /**
     * Establece la descripción de categoría
     * @param pcValor Descripción categoría
     */
    public void setCDescCat(String pcValor)
    {
    	cDescCat = pcValor;
    }


    /**
     * Establece el tiempo de recuperación
     * @param pnValor Tiempo de recuperación
     */
    public void setNRec(int pnValor)
    {
    	nRec = pnValor;
    }


    /**
     * Establece los apellidos
     * @param pcValor Apellidos
     */
    public void setCApellidos(String pcValor)
    {
    	cApellidos = pcValor;
    }


    /**
     * Establece el nombre
     * @param pcValor Nombre
     */
    public void setCNombre(String pcValor)
    {
    	cNombre = pcValor;
    }


    /**
     * Establece el club
     * @param pcValor Club
     */
    public void setCClub(String pcValor)
    {
    	cClub = pcValor;
    }


    /**
     * Establece la hora de salida
     * @param pcValor Hora de salida
     */
    public void setTSalida(String pcValor)
    {
    	tSalida = pcValor;
    }


    /**
     * Establece la hora de llegada
     * @param pcValor Hora de llegada
     */
    public void setTLlegada(String pcValor)
    {
    	tLlegada = pcValor;
    }


    /**
     * Establece el tiempo empleado
     * @param pcValor Tiempo empleado
     */
    public void setTTiempo(String pcValor)
    {
    	tTiempo = pcValor;
    }


    /**
     * Establece el puesto
     * @param pnValor Puesto
     */
    public void setNPuesto(int pnValor)
    {
    	nPuesto = pnValor;
    }


    /**
     * Establece las observaciones
     * @param pcValor Observaciones
     */
    public void setCObs(String pcValor)
    {
    	cObs = pcValor;
    }


    /**
     * Establece la licencia
     * @param pcValor Licencia
     */
    public void setCLicencia(String pcValor)
    {
    	cLicencia = pcValor;
    }

}
