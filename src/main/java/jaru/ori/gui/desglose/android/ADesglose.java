/*
 * Shows one runner's ranking breakdown: a list row per race plus the runner's average and total
 * points, with the runner picked through two linked spinners. At start it takes the parameters,
 * categories and runners that ASplashDesglose loaded, fills the category spinner and resets the
 * breakdown. Picking a category rebuilds the runner spinner with only that category's runners.
 * Picking a runner finds it again by counting matches in the same order, has RankingReglas compute
 * its data and fills the list. Each list row is six strings drawn by ListadoAdapter, whose last
 * two strings flag which cells to highlight.
 */
package jaru.ori.gui.desglose.android;

import android.app.Application;
import android.app.ListActivity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import jaru.ori.logic.crono.Categoria;
import jaru.ori.logic.desglose.CorredorRanking;
import jaru.ori.logic.desglose.ParamRanking;
import jaru.ori.logic.desglose.Prueba;
import jaru.ori.logic.desglose.RankingReglas;

import java.util.ArrayList;
import java.util.Vector;

public class ADesglose extends ListActivity
{
	private Resources oRes = null;
	private Application oApp = null;
	private ParamRanking oParametros;
	private Spinner oCategos;
	private Spinner oCorredores;
	
	/**
	 * Replaced in onCreate by the splash's vectors; these empty defaults stay only if that copy
	 * throws.
	 */
	private Vector<CorredorRanking> vCorredores=new Vector<CorredorRanking>();
	private Vector<Categoria> vCategos = new Vector<Categoria>();
	/**
	 * Rows now shown in the list; index 0 is always the header row.
	 */
	private ArrayList<String[]> oLista;
	private ListadoAdapter oAdapter;
	private TextView txtVacio ;
	/**
	 * Code of the selected category, empty while the blank first entry is selected; runners are
	 * filtered by equality with it.
	 */
	private String cCatActual="";
	/**
	 * Runner whose breakdown is on screen, read back by muestraDatosCorredor for the average and
	 * total.
	 */
	private CorredorRanking oCorredor;

	@Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.desglose);

		Log.i("Info", "Entrando en la aplicación");

        try
        {
			// These are references to the splash's static data, copied once. The splash opens this
			// screen only after its load has ended, so a failed load leaves its initial empty vectors.
			oApp = ASplashDesglose.getOApp();
			oRes = ASplashDesglose.getORes();
			oParametros=ASplashDesglose.getOParametros();
			vCorredores=ASplashDesglose.getVCorredores();
			vCategos = ASplashDesglose.getVCategos();
        }
        catch( Exception e ) {}

        // Each setup step has its own try, so a failure wiring one spinner does not stop the rest
        // of onCreate.
        try
        {
			oCategos = findViewById(R.id.lstCategos); 
			oCategos.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{ 
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{ 
					// Reads the spinner's current selection, which is the position just chosen.
					int vnItem= ((Spinner)findViewById(R.id.lstCategos)).getSelectedItemPosition();
					cambiaCategoria(vnItem);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {} 
			});			
        }
        catch( Exception e ) {}

        try
        {
			oCorredores = findViewById(R.id.lstCorredores); 
			oCorredores.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
			{ 
				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
				{ 
					int vnItem= ((Spinner)findViewById(R.id.lstCorredores)).getSelectedItemPosition();
					cambiaCorredor(vnItem);
				}
				@Override
				public void onNothingSelected(AdapterView<?> parent) {} 
			});			
        }
        catch( Exception e ) {}
        
		// Shown by the list while it has no rows.
		txtVacio=findViewById(R.id.lblVacio);

        // Fills the category spinner from the data just copied; its selection handler then
        // rebuilds the runner spinner.
        setOParametros(oParametros);
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
		Log.i("Info", "Saliendo de la aplicación");
		}	

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
    	super.onCreateOptionsMenu(menu);
    	
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.salir, menu);      
    	return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
    	return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
    	super.onOptionsItemSelected(item);
    	
		// Only the salir item is handled, yet true is returned for every item.
		switch(item.getItemId()) 
		{      
          case R.id.salir:    salir(); break;
		}
		
    	return true;
    }

	private void salir()
	{
		finish();
	}
	
	/**
	 * Stores the parameters, clears the breakdown and refills the category spinner. Any exception
	 * is swallowed, leaving the screen as far as it got.
	 */
	public void setOParametros(ParamRanking poParametros)
	{
		try
		{
			oParametros=poParametros;
			
			limpiaDatosCorredor();
			
			Spinner voSpinner1 = findViewById(R.id.lstCategos);
	
			ArrayAdapter<CharSequence> voAdapter1;
			
			voAdapter1 = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item );
	
			voAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
			// The blank entry shifts spinner positions one above vCategos indices, so position 3
			// shows vCategos[2].
			voAdapter1.add("");
			
			
			for(int i=0;i<vCategos.size();i++)
			{
				String vcTexto=vCategos.elementAt(i).getCDescCat();
				voAdapter1.add(vcTexto);
			}
			
			voSpinner1.setAdapter( voAdapter1 );
			voSpinner1.setSelection(0);
		}
		catch(Exception e)
		{}
	}	

	
	private void cambiaCategoria(int pnItem)
	{
		try
		{
			// Position 0 is the blank entry; position 2, for example, selects vCategos[1].
			if(pnItem > 0)
			{
				cCatActual=vCategos.elementAt(pnItem-1).getCCodCat();
			}
			else
			{
				cCatActual="";
			}
		
			// The runner spinner is rebuilt before the breakdown is cleared, so no runner of the
			// old category stays shown.
			creaCorredores();
			limpiaDatosCorredor();
		}
		catch(Exception e)
		{}
	}	

	private void cambiaCorredor(int pnCorredor)
	{
		try
		{
	        int vnNumElementos=((Spinner)findViewById(R.id.lstCorredores)).getCount();

	        // Position 0 is the blank entry, so it clears the breakdown, as does any position past
	        // the spinner's last item.
	        if(pnCorredor < 1 ||  pnCorredor >= vnNumElementos)
			{
				limpiaDatosCorredor();
			}
			else
			{
				// Turns the spinner position into how many matching runners to skip. For position
				// 2 it becomes 1: the first match brings it to 0, and the second brings it to -1
				// and is chosen. This matches creaCorredores, which lists the same runners in the
				// same order.
				pnCorredor--;
				boolean vbEncontrado=false;
				for(int i=0;i<vCorredores.size() && !vbEncontrado;i++)
				{
					CorredorRanking voCorredor=vCorredores.elementAt(i);

					if(voCorredor.getCCodCat().equals(cCatActual))
					{
						if( --pnCorredor < 0)
						{
							vbEncontrado=true;
							oCorredor=voCorredor;

							limpiaDatosCorredor();
							// Called before muestraDatosCorredor, which then reads the runner's
							// average, points and per-race flags.
							RankingReglas.calculaDatosCorredor(oCorredor,oParametros);
							muestraDatosCorredor(voCorredor.getVPruebas());
						}
					}
				}
			}
		}
		catch(Exception e)
		{}
	}	
	
	private void creaCorredores()
	{
		// Counts only runners of the current category, so a label's number equals its spinner
		// position: "2.- " sits at position 2.
		int vnConta=1;
		
		try
		{
			Spinner voSpinner1 = findViewById(R.id.lstCorredores);
	
			ArrayAdapter<CharSequence> voAdapter1;
			
			voAdapter1 = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item );
	
			voAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	
			// Blank entry at position 0 means no runner is selected until the user picks one.
			voAdapter1.add("");

			for(int i=0;i<vCorredores.size();i++)
			{
				CorredorRanking voCorredor=vCorredores.elementAt(i);

				if(voCorredor.getCCodCat().equals(cCatActual))
				{
					String vcTexto=vnConta+".- "+voCorredor.getCApellidos()+", "+voCorredor.getCNombre();
					vnConta++;
				
					voAdapter1.add(vcTexto);
				}
			}

			voSpinner1.setAdapter( voAdapter1 );
			voSpinner1.setSelection(0);
		}
		catch(Exception e)
		{}
	}	

	
	private void limpiaDatosCorredor()
	{
		try
		{
			TextView voMedia=findViewById(R.id.nMedia);
			// Shown average and total reset to " 0" while no runner is chosen.
			voMedia.setText(" 0",(TextView.BufferType.NORMAL));
	
			voMedia=findViewById(R.id.nTotal);
			voMedia.setText(" 0",(TextView.BufferType.NORMAL));

	        // A fresh list with only the header replaces whatever breakdown was shown.
	        oLista = new ArrayList<String[]>();
	        ListView viListView = getListView();
	        
			viListView.setItemsCanFocus(false);
			viListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

			viListView.setEmptyView(txtVacio);
			
			// Four column titles from the application's strings; the two "F" flags keep header
			// cells unhighlighted.
			String[] vaCabecera={oApp.getString(R.string.ORI_ML00040),oApp.getString(R.string.ORI_ML00041),oApp.getString(R.string.ORI_ML00042),oApp.getString(R.string.ORI_ML00044),"F","F"};
			oLista.add(vaCabecera);

			oAdapter= new ListadoAdapter(this, oLista);
			
			setListAdapter(oAdapter);
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * Rebuilds the rows for the chosen runner's races and shows its average and total. One row is
	 * made per race count in the parameters, with races taken from pvPruebas by index.
	 */
	private void muestraDatosCorredor(Vector<Prueba>pvPruebas)
	{
		try
		{
	        oLista = new ArrayList<String[]>();
	    
			String[] vaCabecera={oApp.getString(R.string.ORI_ML00040),oApp.getString(R.string.ORI_ML00041),oApp.getString(R.string.ORI_ML00042),oApp.getString(R.string.ORI_ML00044),"F","F"};
			oLista.add(vaCabecera);

			TextView voMedia=findViewById(R.id.nMedia);
			voMedia.setText(" "+oCorredor.getNMedia(),(TextView.BufferType.NORMAL));
	
			voMedia=findViewById(R.id.nTotal);
			voMedia.setText(" "+oCorredor.getNPuntos(),(TextView.BufferType.NORMAL));


			for(int i=0;i<oParametros.getNPruebas();i++)
			{
				Prueba pruebaActual=pvPruebas.elementAt(i);

				// Each row holds race number, position, points, corrected points, then the two
				// "T"/"F" highlight flags ListadoView checks.
				String vcPrueba = ""+pruebaActual.getNPrueba();
				String vcPuesto = "";
				String vcPuntos = "";
				String vcCorregido = "";
				String vcMejor1="F";
				String vcMejor2="F";
				
				// An empty position leaves every cell but the race number blank and both flags
				// "F", so the race is not highlighted.
				if(pruebaActual.getCPuesto().length() > 0)
				{
					vcPuesto = ""+pruebaActual.getCPuesto();
					vcPuntos = ""+ pruebaActual.getNPuntos();
					vcCorregido = ""+ pruebaActual.getNCorregido();

					if(pruebaActual.getBMejor1())
						vcMejor1="T";
					
					if(pruebaActual.getBMejor2())
						vcMejor2="T";
				}
				
				String[] vaFila = {vcPrueba,vcPuesto,vcPuntos,vcCorregido,vcMejor1,vcMejor2};
				oLista.add(vaFila);
			}
			
			if(oLista != null && oLista.size() != 0)
			{
				oAdapter=new ListadoAdapter(this, oLista);
				setListAdapter(oAdapter);
			}
			
			else
				txtVacio.setText(R.string.ORI_ML00128);
			
		}
		catch(Exception e)
		{}
    }

    /**
     * Serves the row arrays to the list, one ListadoView per row; getItemId is simply the
     * position.
     */
    public class ListadoAdapter extends BaseAdapter 
    {
    	private final String CLASSTAG = ListadoAdapter.class.getSimpleName();
    	
    	private final Context oContext;
    	private final ArrayList<String[]> oData;

    	public ListadoAdapter(Context poContext, ArrayList<String[]> poData) 
    	{
    		this.oContext = poContext;

    		this.oData = poData;
    	}

    	public ArrayList<String[]> getOData() {
    		return oData;
    	}

    	@Override
    	public int getCount() 
    	{
    		return oData.size();
    	}

    	@Override
    	public Object getItem(int position) 
    	{
    		return oData.get(position);
    	}

    	@Override
    	public long getItemId(int position) 
    	{
    		return position;
    	}

    	/**
    	 * Appends a row and notifies the list so it redraws.
    	 */
    	public void addItem(String[] item)
    	{
    		this.oData.add(item);
    		this.notifyDataSetChanged();
    	}
    	@Override
    	public View getView(int position, View convertView, ViewGroup parent)
    	{
    		// Builds a fresh row view on every call; convertView is not used.
    		final String[] voDato = oData.get(position);
    		return new ListadoView(this.oContext, voDato);
    	}
    	
    	/**
    	 * One horizontal row of four text cells for race, position, points and correction.
    	 */
    	private final class ListadoView extends LinearLayout
    	{
    		private TextView txtPrueba;
    		private TextView txtPuesto;
    		private TextView txtPuntos;
    		private TextView txtCorreccion;
    		
  
    		public ListadoView(Context poContext, String[] poDato)
    		{
    			super(poContext);
    			
    			
    			this.setOrientation(HORIZONTAL);
    			// Fixed widths in pixels: 70 for the first three cells and 105 for the correction
    			// cell, each with 5/3/5/0 margins.
    			LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(70, LayoutParams.WRAP_CONTENT);
    			params1.setMargins(5,3,5,0); 
    			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(105, LayoutParams.WRAP_CONTENT);
    			params2.setMargins(5,3,5,0); 
    			
    			txtPrueba = new TextView(poContext);
    			txtPrueba.setText(poDato[0]);
    			txtPrueba.setTextSize(14F);

    			
    			txtPuesto = new TextView(poContext);
    			txtPuesto.setText(poDato[1]);
    			txtPuesto.setTextSize(14F);
    			
    			txtPuntos = new TextView(poContext);
    			txtPuntos.setText(poDato[2]);
    			txtPuntos.setTextSize(14F);
    			// Flag at index 4 highlights the points cell; the flag at index 5 does the same
    			// for the correction cell below.
    			if(poDato[4].equals("T"))
    			{
    				txtPuntos.setBackgroundColor(Color.BLUE);
    				txtPuntos.setTextColor(0xffff7700);
    			}
    			
    			
    			txtCorreccion = new TextView(poContext);
    			txtCorreccion.setText(poDato[3]);
    			txtCorreccion.setTextSize(14F);
    			if(poDato[5].equals("T"))
    			{
    				txtCorreccion.setBackgroundColor(Color.BLUE);
    				txtCorreccion.setTextColor(0xffff7700);
    			}


    			this.addView(txtPrueba, params1);
    			this.addView(txtPuesto, params1);
    			this.addView(txtPuntos, params1);
    			this.addView(txtCorreccion, params2);
    		}
    	}
 
     }

       
 }
