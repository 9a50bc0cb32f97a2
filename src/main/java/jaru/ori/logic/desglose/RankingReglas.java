/*
 * Scores one runner from the first getNPruebas() entries of its Prueba vector, which must hold at
 * least that many. A valid result has a non-empty place other than "Anul" or "Org"; the best few
 * valid scores give an average that cancelled events and up to getNMaxOrga() organised ones take
 * as corrected points. The runner's total is the sum of the best getNMejores() corrected scores;
 * bMejor1 flags valid events at or above a raw-score threshold and bMejor2 events at or above the
 * corrected one.
 */
package jaru.ori.logic.desglose;

import java.util.Vector;

public class RankingReglas {

	/**
	 * Calcula los resultados del corredor
	 */
	public static void calculaDatosCorredor(CorredorRanking poCorredor, ParamRanking poParametros) {
		int i;
		int j;
		int nInfe;
		int nConta;
		int nElem = 0;
		float nAvg = 0;
		int nSuma;
		Prueba pruebaActual;
		int []nOrden = new int[poParametros.getNPruebas()];
		Vector vvPruebas = poCorredor.getVPruebas();
		
		for (i=0; i<poParametros.getNPruebas(); i++){
			pruebaActual = (Prueba)vvPruebas.elementAt(i);
			if ((pruebaActual.getCPuesto().length() > 0) && 
				((pruebaActual.getCPuesto().compareTo("Anul") != 0)) &&
				((pruebaActual.getCPuesto().compareTo("Org") != 0))){
				nElem++;
			} else {
				pruebaActual.setNPuntos(0);
			}
			nOrden[i] = pruebaActual.getNPuntos();
		}
		ordenaMatriz(nOrden, poParametros.getNPruebas());
		nSuma = 0;
		if (nElem > poParametros.getNMejoresOrga()){
			j = poParametros.getNMejoresOrga();
		} else {
			j = nElem;
		}
		for (i=0; i<j; i++){
			nSuma = nSuma + nOrden[i];
		}
		// nInfe is the getNMejoresOrga()-th highest raw score: with nMejoresOrga 4 and scores 100,
		// 90, 80, 70, 60 it is 70 and the average is 340/4 = 85. With only two valid scores, 50
		// and 20, the average 35 is lifted to getNPuntosMedia(), 40 by default.
		nInfe = nOrden[poParametros.getNMejoresOrga()-1];
		if (j > 0) { nAvg = (float)(nSuma * 1.0 / j); }
		poCorredor.setNMedia(Math.round(nAvg));
		if (poCorredor.getNMedia() < poParametros.getNPuntosMedia()){
			poCorredor.setNMedia(poParametros.getNPuntosMedia());
		}
		nConta = 0;
		int nOrga = 0;
		for (i=0; i<poParametros.getNPruebas(); i++){
			pruebaActual = (Prueba)vvPruebas.elementAt(i);
			if ((pruebaActual.getNPuntos() >= nInfe) &&
				(pruebaActual.getCPuesto().length() > 0) && 
				((pruebaActual.getCPuesto().compareTo("Anul") != 0)) &&
				((pruebaActual.getCPuesto().compareTo("Org") != 0))){
				pruebaActual.setBMejor1(true);
				nConta++;
			} else {
				pruebaActual.setBMejor1(false);
			}
			// Only the first getNMaxOrga() "Org" events get the average; later ones fall to the
			// last branch and keep the 0 set above, and an empty place leaves nCorregido as it
			// was.
			if ((pruebaActual.getCPuesto().compareTo("Org") == 0) &&
				(nOrga < poParametros.getNMaxOrga())){
				pruebaActual.setNCorregido(poCorredor.getNMedia());
				nOrga++;
			} else if (pruebaActual.getCPuesto().compareTo("Anul") == 0){
				pruebaActual.setNCorregido(poCorredor.getNMedia());
			} else if (pruebaActual.getCPuesto().length() > 0){
				pruebaActual.setNCorregido(pruebaActual.getNPuntos());
			}
			nOrden[i] = pruebaActual.getNCorregido();
		}
		i = 0;
		// Ties at the threshold are unflagged in event order until the count no longer exceeds
		// getNMejores().
		while ((i<poParametros.getNPruebas()) && (nConta > poParametros.getNMejores()))
		{
			pruebaActual = (Prueba)vvPruebas.elementAt(i);
			if ((pruebaActual.getNPuntos() == nInfe) && 
				(pruebaActual.getCPuesto().length() > 0) && 
				((pruebaActual.getCPuesto().compareTo("Anul") != 0)) &&
				((pruebaActual.getCPuesto().compareTo("Org") != 0))){
				pruebaActual.setBMejor1(false);
				nConta--;
			}
			i++;
		}
		ordenaMatriz(nOrden, poParametros.getNPruebas());
		poCorredor.setNPuntos(0);
		// Sums the best getNMejores() corrected scores, so getNMejores() must not exceed
		// getNPruebas().
		for (i=0; i<poParametros.getNMejores(); i++){
			poCorredor.setNPuntos(poCorredor.getNPuntos()+nOrden[i]);
		}
		nInfe = nOrden[poParametros.getNMejores()-1];
		nConta = 0;
		for (i=0; i<poParametros.getNPruebas(); i++){
			pruebaActual = (Prueba)vvPruebas.elementAt(i);
			if ((pruebaActual.getNCorregido() >= nInfe) && (pruebaActual.getCPuesto().length() > 0)){
				pruebaActual.setBMejor2(true);
				nConta++;
			} else {
				pruebaActual.setBMejor2(false);
			}
		}
		i = 0;
		while ((i<poParametros.getNPruebas()) && (nConta > poParametros.getNMejores()))
		{
			pruebaActual = (Prueba)vvPruebas.elementAt(i);
			if ((pruebaActual.getNCorregido() == nInfe) && (pruebaActual.getCPuesto().length() > 0)){
				pruebaActual.setBMejor2(false);
				nConta--;
			}
			i++;
		}
	}

	/**
	 * Ordenamos el vector de entrada
	 * 
	 * @param nOrden	Vector de entrada
	 * @param nElem		Numero de elementos
	 */
	public static void ordenaMatriz(int[] nOrden, int nElem){
		boolean bTermina=false;
		int i;
		
		while (!bTermina) {
			bTermina = true;
			for (i = 0; i < nElem-1; i++){
				if (nOrden[i] < nOrden[i+1]){
					int nTempo = nOrden[i];
					nOrden[i] = nOrden[i+1];
					nOrden[i+1] = nTempo;
					bTermina = false;
				}
			}
		}
	}
}
