/*
 * Robolectric tests that start the splash activity, wait until it launches ADesglose for a result,
 * and then drive the breakdown screen's spinners, labels and list with the ranking data shipped in
 * the app. arrancar builds the splash into oSplash, and esperar polls the main looper until the
 * splash's next started-for-result intent appears. desglose passes that intent on to a new
 * ADesglose. Because esperar reads oSplash, a test must build the splash before calling it. The
 * expected names, places and scores are those of the shipped ranking.
 */
package jaru.ori.gui.desglose.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * The splash and the breakdown screen, started as the app starts them, with the shipped ranking.
 */
@RunWith(RobolectricTestRunner.class)
public class ADesgloseTest
{
	/**
	 * Splash under test, shared by arrancar, esperar and the tests; the exit test also uses it to
	 * deliver the breakdown's result back to the splash.
	 */
	private ActivityController<ASplashDesglose> oSplash;

	/** Starts the splash and waits, bounded, until its threads load the data and open ADesglose. */
	private Intent arrancar() throws InterruptedException
	{
		// setup() drives the splash through create, start and resume, which is what sets its
		// loading threads going.
		oSplash = Robolectric.buildActivity(ASplashDesglose.class).setup();
		return esperar();
	}

	private Intent esperar() throws InterruptedException
	{
		IntentForResult voSiguiente = null;
		// Polls at most 200 times at 50 ms each, about ten seconds, so a splash that never opens
		// the breakdown fails the test instead of hanging it.
		for (int i = 0; i < 200 && voSiguiente == null; i++)
		{
			Thread.sleep(50);
			// Idling the main looper runs whatever has been posted to the main thread, so work the
			// splash's threads hand to it can finish and a started activity can be recorded.
			shadowOf(Looper.getMainLooper()).idle();
			voSiguiente = shadowOf(oSplash.get()).getNextStartedActivityForResult();
		}
		assertNotNull("the splash did not open the breakdown screen", voSiguiente);
		return voSiguiente.intent;
	}

	private ADesglose desglose() throws InterruptedException
	{
		// The breakdown is built from the splash's own intent, so it receives whatever the splash
		// put into that intent.
		return Robolectric.buildActivity(ADesglose.class, arrancar()).setup().get();
	}

	private void elegir(Activity poActividad, int pnId, int pnPos)
	{
		((Spinner) poActividad.findViewById(pnId)).setSelection(pnPos);
		// Idling after setSelection lets the spinner's selection listener run, so the screen has
		// been refreshed before the test reads it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String texto(Activity poActividad, int pnId)
	{
		return ((TextView) poActividad.findViewById(pnId)).getText().toString();
	}

	@Test
	public void startLoadsTheRankingAndOpensTheBreakdown() throws Exception
	{
		Intent voIntent = arrancar();
		assertEquals(ADesglose.class.getName(), voIntent.getComponent().getClassName());
		// The parameters loaded by the splash are read back through its static getter; the shipped
		// ranking has six events.
		assertEquals(6, ASplashDesglose.getOParametros().getNPruebas());

		ADesglose voDesglose = Robolectric.buildActivity(ADesglose.class, voIntent).setup().get();
		Spinner voCategos = voDesglose.findViewById(R.id.lstCategos);
		assertEquals(3, voCategos.getCount());
		assertEquals("Hombres Élite", voCategos.getItemAtPosition(1).toString());
		// With no runner chosen, the average label shows zero with a leading space.
		assertEquals(" 0", texto(voDesglose, R.id.nMedia));
	}

	@Test
	public void aTouchEndsTheSplashWait()
	{
		ASplashDesglose voSplash = Robolectric.buildActivity(ASplashDesglose.class).get();
		// A move event leaves the wait active; only ACTION_DOWN clears _active.
		voSplash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 0, 0, 0));
		assertTrue(voSplash._active);
		voSplash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		assertFalse(voSplash._active);
	}

	@Test
	public void aTouchBeforeTheLoadEndsOpensTheBreakdownOnlyAfterIt() throws Exception
	{
		oSplash = Robolectric.buildActivity(ASplashDesglose.class);
		// The touch arrives before setup, so the wait has already ended when loading starts; the
		// test checks that the breakdown still waits for the load to finish.
		oSplash.get().onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The load opens the raw resources under this lock, so it can't end while the test holds it.
		synchronized (oSplash.get().getResources().getAssets())
		{
			oSplash.setup();
			Thread.sleep(500);
			// Half a second passes with the load blocked, and nothing may have been started yet.
			assertNull(shadowOf(oSplash.get()).getNextStartedActivityForResult());
		}
		// Once the lock is released the load can finish, and esperar then finds the intent for the
		// breakdown.
		assertEquals(ADesglose.class.getName(), esperar().getComponent().getClassName());
	}

	@Test
	public void aCategoryListsOnlyItsRunners() throws Exception
	{
		ADesglose voDesglose = desglose();
		elegir(voDesglose, R.id.lstCategos, 2);
		Spinner voCorredores = voDesglose.findViewById(R.id.lstCorredores);
		// Four entries: a blank first one, then the three runners of category 2, each shown as
		// "place.- surnames, name".
		assertEquals(4, voCorredores.getCount());
		assertEquals("", voCorredores.getItemAtPosition(0).toString());
		assertEquals("1.- López Soto, Ana", voCorredores.getItemAtPosition(1).toString());
		assertEquals("3.- Navarro Pons, Elena", voCorredores.getItemAtPosition(3).toString());
	}

	@Test
	public void aRunnerShowsEachEventWithTheRulesMarks() throws Exception
	{
		ADesglose voDesglose = desglose();
		elegir(voDesglose, R.id.lstCategos, 1);
		elegir(voDesglose, R.id.lstCorredores, 1);

		assertEquals(" 97", texto(voDesglose, R.id.nMedia));
		assertEquals(" 394", texto(voDesglose, R.id.nTotal));
		// A header row, then one row per event: event, place, points, corrected score and the two
		// marks. Org and Anul are corrected to the average 97. The first mark falls on events 1, 2
		// and 4, and (100+92+100)/3 = 97. The second mark falls on events 1, 3, 4 and 5, and
		// 100+97+100+97 = 394, the total. Event 6 was not run, so its row is empty.
		String[][] vaFilas = {
			{"Prueba", "Puesto", "Puntos", "Corregido", "F", "F"},
			{"1", "1", "100", "100", "T", "T"},
			{"2", "2", "92", "92", "T", "F"},
			{"3", "Org", "0", "97", "F", "T"},
			{"4", "1", "100", "100", "T", "T"},
			{"5", "Anul", "0", "97", "F", "T"},
			{"6", "", "", "", "F", "F"}};
		ListAdapter voLista = voDesglose.getListAdapter();
		assertEquals(vaFilas.length, voLista.getCount());
		for (int i = 0; i < vaFilas.length; i++)
			assertArrayEquals(vaFilas[i], (String[]) voLista.getItem(i));

		// Going back to the blank runner entry clears both labels to zero and leaves only the
		// header row in the list.
		elegir(voDesglose, R.id.lstCorredores, 0);
		assertEquals(" 0", texto(voDesglose, R.id.nMedia));
		assertEquals(" 0", texto(voDesglose, R.id.nTotal));
		assertEquals(1, voDesglose.getListAdapter().getCount());
	}

	@Test
	public void exitFinishesTheBreakdownAndThenTheSplash() throws Exception
	{
		Intent voIntent = arrancar();
		ADesglose voDesglose = Robolectric.buildActivity(ADesglose.class, voIntent).setup().get();
		MenuItem voSalir = shadowOf(voDesglose).getOptionsMenu().findItem(R.id.salir);
		assertEquals("Salir", voSalir.getTitle().toString());
		voDesglose.onOptionsItemSelected(voSalir);
		assertTrue(voDesglose.isFinishing());

		// Sends a cancelled result from the breakdown to the splash; receiving it is what makes
		// the splash finish as well.
		shadowOf(oSplash.get()).receiveResult(voIntent, Activity.RESULT_CANCELED, null);
		assertTrue(oSplash.get().isFinishing());
	}
}
