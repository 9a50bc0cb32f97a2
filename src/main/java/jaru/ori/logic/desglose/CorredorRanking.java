package jaru.ori.logic.desglose;

import java.io.Serializable;
import java.util.Vector;

/**
 * Datos de un corredor en el ranking
 */
public class CorredorRanking implements Serializable {

	/**
	 * nCodigo is -1 only when the no-argument constructor is used. The other constructors take the
	 * code from their caller.
	 */
	private int nCodigo;
	private String cApellidos;
	private String cNombre;
	private String cClub;
	private String cCodCat;
	private String cLicencia;
	/**
	 * vPruebas holds Prueba objects. RankingReglas reads them by position, from index 0 up to
	 * ParamRanking.getNPruebas(), so it must hold at least that many entries.
	 */
	private Vector vPruebas;
	private int nPuesto;
	/**
	 * nPuntos and nMedia are filled in by RankingReglas.calculaDatosCorredor. After that call,
	 * nMedia is never below ParamRanking.getNPuntosMedia().
	 */
	private int nPuntos;
	private int nMedia;
	
	/**
	 * Constructor
	 */
	public CorredorRanking() {
		this.nCodigo = -1;
		this.cApellidos = "";
		this.cNombre = "";
		this.cClub = "";
		this.cCodCat = "";
		this.cLicencia = "";
		// Each constructor creates its own empty Vector. Two runners share an event list only if
		// the same Vector is passed to setVPruebas.
		this.vPruebas = new Vector();
		this.nPuesto = 0;
		this.nPuntos = 0;
		this.nMedia = 0;
	}

	/**
	 * Constructor
	 * @param nCod 
	 * @param cNom
	 */
	public CorredorRanking(int nCod, String cNom) {
		this.nCodigo = nCod;
		this.cApellidos = "";
		this.cNombre = cNom;
		this.cClub = "";
		this.cCodCat = "";
		this.cLicencia = "";
		this.vPruebas = new Vector();
		this.nPuesto = 0;
		this.nPuntos = 0;
		this.nMedia = 0;
	}

	/**
	 * Constructor
	 */
	public CorredorRanking(int nCod, String pcApellidos, String cNom, String pcCodCat) {
		this.nCodigo = nCod;
		this.cApellidos = pcApellidos;
		this.cNombre = cNom;
		this.cClub = "";
		this.cCodCat = pcCodCat;
		this.cLicencia = "";
		this.vPruebas = new Vector();
		this.nPuesto = 0;
		this.nPuntos = 0;
		this.nMedia = 0;
	}

	/**
	 * Constructor
	 */
	public CorredorRanking(int nCod, String pcApellidos, String cNom, String pcClub, String pcCodCat, String pcLicencia) {
		this.nCodigo = nCod;
		this.cApellidos = pcApellidos;
		this.cNombre = cNom;
		this.cClub = pcClub;
		this.cCodCat = pcCodCat;
		this.cLicencia = pcLicencia;
		this.vPruebas = new Vector();
		this.nPuesto = 0;
		this.nPuntos = 0;
		this.nMedia = 0;
	}

	/**
	 *Obtencion del valor de nCodigo
	 */
	public int getNCodigo() {return(this.nCodigo);}

	/**
	 *Obtencion del valor de cApellidos
	 */
	public String getCApellidos() {return(this.cApellidos);}

	/**
	 *Obtencion del valor de cNombre
	 */
	public String getCNombre() {return(this.cNombre);}

	/**
	 *Obtencion del valor de cClub
	 */
	public String getCClub() {return(this.cClub);}

	/**
	 *Obtencion del valor de cCodCat
	 */
	public String getCCodCat() {return(this.cCodCat);}

	/**
	 *Obtencion del valor de cLicencia
	 */
	public String getCLicencia() {return(this.cLicencia);}

	/**
	 *Obtencion del valor de vPruebas
	 */
	public Vector getVPruebas() {return(this.vPruebas);}

	/**
	 *Obtencion del valor de nPuesto
	 */
	public int getNPuesto() {return(this.nPuesto);}

	/**
	 *Obtencion del valor de nPuntos
	 */
	public int getNPuntos() {return(this.nPuntos);}

	/**
	 *Obtencion del valor de nMedia
	 */
	public int getNMedia() {return(this.nMedia);}

	/**
	 *Asignacion del valor de nCodigo
	 */
	public void setNCodigo(int pnValor) {this.nCodigo = pnValor;}

	/**
	 *Asignacion del valor de cApellidos
	 */
	public void setCApellidos(String pcValor) {this.cApellidos = pcValor;}

	/**
	 *Asignacion del valor de cNombre
	 */
	public void setCNombre(String pcValor) {this.cNombre = pcValor;}

	/**
	 *Asignacion del valor de cClub
	 */
	public void setCClub(String pcValor) {this.cClub = pcValor;}

	/**
	 *Asignacion del valor de cCodCat
	 */
	public void setCCodCat(String pcValor) {this.cCodCat = pcValor;}

	/**
	 *Asignacion del valor de cLicencia
	 */
	public void setCLicencia(String pcValor) {this.cLicencia = pcValor;}

	/**
	 *Asignacion del valor de vPruebas
	 */
	public void setVPruebas(Vector pvPruebas) {this.vPruebas = pvPruebas;}

	/**
	 *Asignacion del valor de nPuesto
	 */
	public void setNPuesto(int pnValor) {this.nPuesto = pnValor;}

	/**
	 *Asignacion del valor de nPuntos
	 */
	public void setNPuntos(int pnValor) {this.nPuntos = pnValor;}

	/**
	 * Asignacion del valor de nMedia
	 * 
	 * @param pnValor
	 */
	public void setNMedia(int pnValor) {this.nMedia = pnValor;}

	/* (sin Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString(){
		// Surnames come first. For example, surnames "X" and name "Y" give "X, Y".
		return(this.cApellidos + ", " + this.cNombre);
	}
}
