package jaru.ori.logic.crono;

import java.io.Serializable;

/**
 * Serializable data holder for a category; every field has a setter, so instances are mutable and
 * shared by reference wherever they are stored.
 */
public class Categoria implements Serializable 
{
    private String	cCodCat;	// Código categoría
    private String	cDescCat;	// Descripción categoría
    private int		nRec;		// Tiempo de recuperación
   
    /**
     * Constructor
     *
     */
    public Categoria()
    {
    	cCodCat		= "";
    	cDescCat	= "";
    	// New instances start with recovery time 1, while the XML readers store 0 when nRec is not
    	// a number.
    	nRec		= 1;
    }
    
    
    /**
     * 
     * Constructor con parámetros
     * @param pcCodCat Código de categoría
     * @param pcDescCat Descripción de categoría
     * @param pnRec Tiempo de recuperación
     */
    public Categoria(String pcCodCat, String pcDescCat, int pnRec)
    {
    	cCodCat   = pcCodCat;
    	cDescCat  = pcDescCat;
    	nRec      = pnRec;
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
     * Establece el código de categoría
     * @param pcValor Código de categoría
     */
    public void setCCodCat(String pcValor)
    {
    	cCodCat = pcValor;
    }
    

    /**
     * Establece la descripción de categoría
     * @param pcValor Descripción de categoría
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


	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() 
	{
		// Only the description is shown, so this returns null if the description was set to null.
		return cDescCat;
	}

    
}
