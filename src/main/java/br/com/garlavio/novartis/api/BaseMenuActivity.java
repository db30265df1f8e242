/*
 * Base for the menu screens. It wraps each screen's layout in a shared sliding-pane frame, darkens
 * a mask as the search pane opens, and sends the menu buttons to the other screens. A menu tap
 * shows a loading dialog and starts the target; startActivity stops image loading, cancels
 * background tasks and adds clear-top. The dialog is dismissed on resume and on destroy. The
 * dialog is created in baseAfterViews, and until then showDialog and hideDialog do nothing.
 */
package br.com.garlavio.novartis.api;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.widget.SlidingPaneLayout;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import br.com.garlavio.novartis.BeneficiosActivity;
import br.com.garlavio.novartis.BeneficiosActivity_;
import br.com.garlavio.novartis.HomeActivity;
import br.com.garlavio.novartis.HomeActivity_;
import br.com.garlavio.novartis.IconesActivity;
import br.com.garlavio.novartis.IconesActivity_;
import br.com.garlavio.novartis.ListaCompletaActivity;
import br.com.garlavio.novartis.ListaCompletaActivity_;
import br.com.garlavio.novartis.NovidadesActivity;
import br.com.garlavio.novartis.NovidadesActivity_;
import br.com.garlavio.novartis.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.api.BackgroundExecutor;

@EActivity
public abstract class BaseMenuActivity extends BaseActivity implements SlidingPaneLayout.PanelSlideListener {
	
	SlidingPaneLayout slidePane;

	View mask;
	
	@SystemService
	protected LayoutInflater inflater;
	
	ProgressDialog dialog;
	
	@Override
	public void setContentView(int layoutResID) {
		// The base frame is set as the real content, and the subclass layout is placed inside its
		// content container.
		super.setContentView(R.layout.activity_base_menu);
		slidePane = (SlidingPaneLayout) findViewById(R.id.sp);
		// Both fades are transparent, so the pane draws no shading itself; only the mask darkens
		// the content.
		slidePane.setSliderFadeColor(getResources().getColor(android.R.color.transparent));
		slidePane.setCoveredFadeColor(getResources().getColor(android.R.color.transparent));
		slidePane.setPanelSlideListener(this);
		mask = findViewById(R.id.mask);
		RelativeLayout content = (RelativeLayout) findViewById(R.id.content);
		// With a null parent, the root's layout_ attributes are not applied, and addView gives it
		// the container's default params.
		View view = inflater.inflate(layoutResID, null);
		content.addView(view);
	}
	
	@AfterViews
	protected void baseAfterViews(){
		// A fresh dialog on each views-ready call; hideDialog and showDialog check for null
		// because it may not exist yet.
		dialog = new ProgressDialog(this);
		dialog.setTitle("Carregando");
		dialog.setMessage(Html.fromHtml("Carregando..."));
	}	
	
	@Override
	protected void onResume() {
		super.onResume();
		// Screens reached again through clear-top navigation resume here, so a dialog left showing
		// from an earlier tap is dismissed.
		hideDialog();
	}
	
	@Override
	protected void onDestroy() {
		// A screen finished by clear-top navigation closes its loading dialog with it.
		hideDialog();
		super.onDestroy();
	}

	public void hideDialog(){
		if(dialog != null)
			if(dialog.isShowing())
				dialog.dismiss();
	}
	
	/**
	 * Posted to the UI thread, so callers on any thread can use it.
	 */
	@UiThread
	public void showDialog(){
		if(dialog != null)
			if(!dialog.isShowing())
				dialog.show();
	}

	@Override
	public void onPanelClosed(View panel) {
		Log.d("TAG", "Closed");
		mask.setVisibility(View.GONE);
		// Alpha goes back to 0 so the next slide starts from a clear mask.
		mask.getBackground().setAlpha(0);
	}


	@Override
	public void onPanelOpened(View panel) {
		Log.d("TAG", "Opened");
		mask.setVisibility(View.VISIBLE);
	}


	@Override
	public void onPanelSlide(View panel, float slideOffset) {
		// slideOffset runs from 0 to 1, so alpha runs from 0 to 250; for example, 0.5 gives 125,
		// just under the 255 limit when fully open.
		int alpha = Math.round(slideOffset * 100 * 2.5f);
		Log.d("TAG", "Opening: " + alpha);
		mask.setVisibility(View.VISIBLE);
		mask.getBackground().setAlpha(alpha);
	}

	@Click(R.id.home)
	protected void goToHome(){
		// The current screen's own button does nothing: no dialog and no restart.
		if(!(this instanceof HomeActivity)){
			showDialog();
	        HomeActivity_.intent(this).start();
		}
	}

	@Click(R.id.beneficios)
	protected void goToBeneficios(){
		if(!(this instanceof BeneficiosActivity)){
			showDialog();
			BeneficiosActivity_.intent(this).start();
		}
	}

	@Click(R.id.infos)
	protected void goToInfos(){
		if(!(this instanceof IconesActivity)){
			showDialog();
			IconesActivity_.intent(this).start();
		}
	}


	@Click(R.id.lista)
	protected void goToLista(){
		if(!(this instanceof ListaCompletaActivity)){
			showDialog();
			ListaCompletaActivity_.intent(this).start();
		}
	}


	@Click(R.id.busca)
	protected void showBusca(){
		// Opens the search pane in place, without a dialog or navigation.
		slidePane.openPane();

	}

	@Click(R.id.novidades)
	protected void goToNovidades(){
		if(!(this instanceof NovidadesActivity)){
			showDialog();
			NovidadesActivity_.intent(this).start();
		}

	}

	@Override
	public void startActivity(Intent intent) {
		// Every start from these screens passes here, menu taps included.
		ImageLoader.getInstance().stop();
		// Cancels the matching BackgroundExecutor tasks, letting running ones be interrupted.
		BackgroundExecutor.cancelAll("", true);
		// If the target is already in the task, the activities above it are finished, and their
		// onDestroy closes their dialogs.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		super.startActivity(intent);
	}

}
