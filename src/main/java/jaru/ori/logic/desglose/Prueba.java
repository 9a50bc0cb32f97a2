package jaru.ori.logic.desglose;

import java.io.Serializable;

/**
 * Resultado de un corredor en una prueba del ranking
 */
public class Prueba implements Serializable {

	private int nPrueba;
	/**
	 * cPuesto is the place as text: a number, "Org", "Anul", or "" when the runner did not take
	 * part.
	 */
	private String cPuesto;
	private int nPuntos;
	/**
	 * nCorregido, bMejor1 and bMejor2 are filled in by RankingReglas.calculaDatosCorredor.
	 */
	private int nCorregido;
	private boolean bMejor1;
	private boolean bMejor2;

	/**
	 * Constructor
	 */
	public Prueba() {
		this.nPrueba = 0;
		this.cPuesto = "";
		this.nPuntos = 0;
		this.nCorregido = 0;
		this.bMejor1 = false;
		this.bMejor2 = false;
	}

	/**
	 *Obtencion del valor de nPrueba
	 */
	public int getNPrueba() {return(this.nPrueba);}

	/**
	 *Obtencion del valor de cPuesto
	 */
	public String getCPuesto() {return(this.cPuesto);}

	/**
	 *Obtencion del valor de nPuntos
	 */
	public int getNPuntos() {return(this.nPuntos);}

	/**
	 *Obtencion del valor de nCorregido
	 */
	public int getNCorregido() {return(this.nCorregido);}

	/**
	 *Obtencion del valor de bMejor1
	 */
	public boolean getBMejor1() {return(this.bMejor1);}

	/**
	 *Obtencion del valor de bMejor2
	 */
	public boolean getBMejor2() {return(this.bMejor2);}

	/**
	 *Asignacion del valor de nPrueba
	 */
	public void setNPrueba(int pnValor) {this.nPrueba = pnValor;}

	/**
	 *Asignacion del valor de cPuesto
	 */
	public void setCPuesto(String pcValor) {this.cPuesto = pcValor;}

	/**
	 *Asignacion del valor de nPuntos
	 */
	public void setNPuntos(int pnValor) {this.nPuntos = pnValor;}

	/**
	 *Asignacion del valor de nCorregido
	 */
	public void setNCorregido(int pnValor) {this.nCorregido = pnValor;}

	/**
	 *Asignacion del valor de bMejor1
	 */
	public void setBMejor1(boolean pbValor) {this.bMejor1 = pbValor;}

	/**
	 *Asignacion del valor de bMejor2
	 */
	public void setBMejor2(boolean pbValor) {this.bMejor2 = pbValor;}
}
