package br.com.garlavio.novartis.api;

import android.database.SQLException;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import br.com.garlavio.novartis.helper.DataBaseHelper;
import br.com.garlavio.novartis.utils.Preferences_;

import java.io.IOException;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.sharedpreferences.Pref;

/**
 * Every subclass recreates the database on each onCreate.
 */
@EActivity
public abstract class BaseActivity extends FragmentActivity {
	
	@Pref
	public Preferences_ prefs;

	/**
	 * Static, so the helper is shared by all activities and each new activity replaces it, closing
	 * the one before.
	 */
	private static DataBaseHelper myDbHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Drop any existing copy before creating the database again
		deleteDatabase("sandoz");
		
		createDB();
	}
	
	private void createDB(){
		if (myDbHelper != null) {
			myDbHelper.close();
		}
		myDbHelper = new DataBaseHelper(this);
		 
        try {
        	myDbHelper.createDataBase();
 
	 	}catch (IOException ioe){
	 		// A failed copy stops the activity at once instead of running without data.
	 		throw new Error("Unable to create database");
	 	}
	 
	 	try {
	 		myDbHelper.openDataBase();
	 	}catch(SQLException sqle){
	 		throw sqle;
	 	}
	}
	
	public DataBaseHelper getMyDbHelper(){
		return myDbHelper;
	}
}
