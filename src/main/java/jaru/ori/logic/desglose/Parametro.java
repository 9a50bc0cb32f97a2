package jaru.ori.logic.desglose;

/**
 * Clase para aceptar una cadena de texto y desglosarla en los elementos que la componen
 *
 */
public class Parametro{

	public String cTexto = new String();
	/**
	 * There is room for at most 1000 elements across all substrings. One more throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String[] cElem = new String[1000];
	public int nElem = 0;
	
	/**
	 * Constructor
	 */
	public Parametro(){}
	
	/**
	 * Separa los elementos de una subcadena
	 * 
	 * @param cCadena Subcadena con los elementos separados por |
	 */
	public void desglose(String cCadena){
		// Empty fields become "", but a trailing "|" adds nothing. For example, "a||b|" gives "a",
		// "", "b".
		int i = 0;
		int j;
		int nTama = cCadena.length();
		
		j = cCadena.indexOf("|");
		while(j >= 0){
			if (j > i){
				this.cElem[this.nElem] = cCadena.substring(i, j) ;
			}else{
				this.cElem[this.nElem] = "";
			}
			this.nElem++;
			i = j + 1;
			j = cCadena.indexOf("|", i);
		}
		if (i < nTama){
			this.cElem[this.nElem] = cCadena.substring(i, nTama);
			this.nElem++;
		}
	}

	/**
	 * Separa los elementos de cTexto, cuyas subcadenas van separadas por &
	 */
	public void elementos(){
		int i = 0;
		int j;
		String cCadena;
		int nTama = this.cTexto.length();

		// Elements from all the "&"-separated substrings build up in a single list. The exact text
		// "NO HAY DATOS" gives zero elements.
		this.nElem = 0;	
		if (!"NO HAY DATOS".equals(cTexto)) {
			j = this.cTexto.indexOf("&");
			while(j >= 0){
				cCadena = this.cTexto.substring(i, j) ;
				this.desglose(cCadena);
				i = j + 1;
				j = this.cTexto.indexOf("&", i);
			}
			if (i < nTama){
				cCadena = this.cTexto.substring(i, nTama);
				this.desglose(cCadena);
			}
		}
		
	}
	
}
