package jaru.ori.logic.desglose;

import java.io.Serializable;

/**
 * Parametros para el ranking 
 */
public class ParamRanking implements Serializable {

	/**
	 * The constructor sets nMejoresOrga to 4, the same value the XML reader falls back to.
	 */
	private int nMejoresOrga;
	private int nPruebas;
	private int nMejores;
	private int nPuntosMedia;
	private int nMaxOrga;
	
	/**
	 * These are the defaults used when no parameter file is read or the read fails.
	 */
	public ParamRanking() {
		this.nPruebas = 12;
		this.nMejores = 7;
		this.nMejoresOrga = 4;
		this.nPuntosMedia = 40;
		this.nMaxOrga = 3;
	}
	
	/**
	 * Obtiene el numero de pruebas
	 */
	public int getNPruebas() {return(this.nPruebas);}

	/**
	 * Obtiene el numero de mejores pruebas puntuables
	 */
	public int getNMejores() {return(this.nMejores);}

	/**
	 * Obtiene la puntuacion minima por prueba
	 */
	public int getNPuntosMedia() {return(this.nPuntosMedia);}

	/**
	 * Obtiene el numero de pruebas organizadas
	 */
	public int getNMaxOrga() {return(this.nMaxOrga);}

	/**
	 * Obtiene el numero de mejores pruebas organizadas
	 */
	public int getNMejoresOrga() {return(this.nMejoresOrga);}

	/**
	 * Asigna el numero de pruebas
	 * 
	 * @param pnValor
	 */
	public void setNPruebas(int pnValor) {this.nPruebas = pnValor;}

	/**
	 * Asigna el numero de mejores
	 * 
	 * @param pnValor
	 */
	public void setNMejores(int pnValor) {this.nMejores = pnValor;}

	/**
	 * Asigna la puntuacion minima por prueba
	 * 
	 * @param pnValor
	 */
	public void setNPuntosMedia(int pnValor) {this.nPuntosMedia = pnValor;}

	/**
	 * Asigna el numero de pruebas organizadas puntuables
	 * 
	 * @param pnValor
	 */
	public void setNMaxOrga(int pnValor) {this.nMaxOrga = pnValor;}

	/**
	 * Asigna el numero de mejores pruebas organizadas
	 * 
	 * @param pnValor
	 */
	public void setNMejoresOrga(int pnValor) {this.nMejoresOrga = pnValor;}

	/**
	 * This gives a one-line summary. A new instance prints "Pruebas: 12; Mejores: 7; Media: 40;
	 * Organizadas: 3; MejoresOrga: 4".
	 */
	public String toString(){
		String vcResul = "";
		vcResul = vcResul + "Pruebas: " + this.nPruebas;
		vcResul = vcResul + "; Mejores: " + this.nMejores;
		vcResul = vcResul + "; Media: " + this.nPuntosMedia;
		vcResul = vcResul + "; Organizadas: " + this.nMaxOrga;
		vcResul = vcResul + "; MejoresOrga: " + this.nMejoresOrga;
		return(vcResul);
	}
}
