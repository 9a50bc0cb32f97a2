/*
 * Splash screen that loads the ranking data on a background thread, then opens ADesglose. The
 * loaded objects are kept in static fields, which ADesglose reads through the static getters.
 * onCreate starts a load thread and a wait thread. The wait ends after 60000 ms, on a touch, or
 * when the load clears _active. The wait thread then joins the load, starts ADesglose for a
 * result, and this screen finishes when that result returns.
 */
package jaru.ori.gui.desglose.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;

import jaru.ori.logic.crono.Categoria;
import jaru.ori.logic.desglose.CorredorRanking;
import jaru.ori.logic.desglose.ParamRanking;
import jaru.ori.utils.SerializacionHandler;

import java.io.InputStream;
import java.util.Vector;

public class ASplashDesglose extends Activity
{
	private static ParamRanking oParametros;

	private static Resources oRes = null;
	private static Application oApp = null;
	
	private static Vector<CorredorRanking> vCorredores=new Vector<CorredorRanking>();
	private static Vector<Categoria> vCategos = new Vector<Categoria>();

	
	/**
	 * Written by the touch handler and the load thread and read by the wait thread; volatile makes
	 * those writes visible across threads.
	 */
	protected volatile boolean _active = true;
	protected boolean bEntrada = true;
    /**
     * 60000 ms, counted as up to 600 sleeps of 100 ms.
     */
    protected int _splashTime = 60000;
    
    /**
     * Request code that onActivityResult matches to finish this screen.
     */
    final int ACTIVITY_DESGLOSE = 1;

    Thread oCarga;

    Thread oSplashThread = new Thread()
    {
		@Override
		public void run() 
   		{
   			Intent viIntent;
        	int waited = 0;
           	try 
           	{
                // Rechecks _active every 100 ms, so a touch or finished load ends the wait within
                // about one sleep.
                while( _active && (waited < _splashTime) ) 
                {
                    sleep(100);
               		if( _active )
                    	waited += 100;
                }
            } 
            catch (InterruptedException e) {} 
            finally 
            {
            	// The list screen opens however the wait ended: timeout, touch, finished load or
            	// interrupt, but only once the load has ended, because it copies the loaded data.
            	try
            	{
            		oCarga.join();
            	}
            	catch (InterruptedException e) {}
            	viIntent = new Intent(getApplicationContext(), ADesglose.class);
            	startActivityForResult(viIntent, ACTIVITY_DESGLOSE);
            	cerrarTick();
            }
    	};
	};
	
    public static Vector<CorredorRanking> getVCorredores() 
    {
		return vCorredores;
	}

    public static Vector<Categoria> getVCategos() 
    {
		return vCategos;
	}

	public static ParamRanking getOParametros() 
	{
		return oParametros;
	}

	public static Resources getORes() 
    {
		return oRes;
	}

	public static Application getOApp() 
	{
		return oApp;
	}

	@Override
    public void onCreate(Bundle icicle) 
	{
        super.onCreate(icicle);
        setContentView(R.layout.splashdesglose);

 		oCarga = new Thread()
		{
			@Override
			public void run() 
			{
				try 
				{
					// Loads only while bEntrada is true, and clears it only after the loading call
					// returns.
					if(bEntrada)
					{
						oApp = getApplication();
						oRes = getResources();

						obtenerDatosXML();

						bEntrada=false;
					}
				} 
				catch (Exception e) {}
			}
		};

		oCarga.start();

        oSplashThread.start();

    }	
	
    @Override
    public boolean onTouchEvent(MotionEvent event) 
    {
        // Only the initial press ends the wait; every touch event is reported as consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN) 
        {
           _active = false;
        }
        return true;
    }
    
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode)
        {
            case ACTIVITY_DESGLOSE:
                // Finishes the splash once the list screen returns, whatever its result code.
                finish();
                break;
        }
	}
	
    private void obtenerDatosXML()
    {
    	try
    	{
        	// Three raw resources, each deserialized below into parameters, category vector and
        	// runner vector.
        	InputStream voParams = oRes.openRawResource(R.raw.paramranking);
        	InputStream voCategos = oRes.openRawResource(R.raw.categorias);
        	InputStream voRanking = oRes.openRawResource(R.raw.ranking);

            oParametros = (ParamRanking) SerializacionHandler.obtenerDatosBinario(voParams);
            vCategos = (Vector<Categoria>) SerializacionHandler.obtenerDatosBinario(voCategos);
            vCorredores = (Vector<CorredorRanking>) SerializacionHandler.obtenerDatosBinario(voRanking);

            // Reached only after all three objects are read. If any read throws, _active stays
            // true and the splash waits for the full 60000 ms or a touch.
            _active = false;
    	}
    	catch (Exception e)
    	{
			e.printStackTrace();
    	}
    }
	private void cerrarTick()
	{
		// Drops this activity's reference to the wait thread once it has launched the list screen.
		oSplashThread = null;
	}
}
