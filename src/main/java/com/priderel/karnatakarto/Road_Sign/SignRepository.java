/*
 * Keeps every sign list in memory behind one shared instance. getInstance creates that instance on
 * first use, and the constructor calls load, which asks QuizDbHelper for the questions and for the
 * mandatory, informatory and cautionary sign lists. The getters return the stored lists
 * themselves, so the fragments copy what they need.
 */
package com.priderel.karnatakarto.Road_Sign;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.priderel.karnatakarto.Road_Sign.database.QuizDbHelper;

import java.util.ArrayList;

public class SignRepository {
    private static SignRepository instance;

    private final SharedPreferences preferences;
    private ArrayList<SignInfo> signs;
    private ArrayList<MandatorySign> mandatorySigns;
    private ArrayList<CautionarySign> cautionarySigns;
    private ArrayList<InformatorySign> informatorySigns;
    private Boolean loaded;
    private Context context;

    public SignRepository(Context context) {
        super();
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        load();
    }

    public static SignRepository getInstance(Context context) {
        if ( instance == null) {
            // Keeping the application context means the shared instance does not hold on to the
            // activity that first asked for it.
            instance = new SignRepository(context.getApplicationContext());
        }

        return instance;
    }

    public SignInfo getSign(int index) {
        return signs.get(index);
    }

    public ArrayList<InformatorySign> getInformatorySigns() {
        return informatorySigns;
    }

    public void setLoaded(Boolean loaded) {
        this.loaded = loaded;
    }

    public ArrayList<CautionarySign> getCautionarySigns() {
        return cautionarySigns;
    }

    public ArrayList<MandatorySign> getMandatorySigns() {
        return mandatorySigns;
    }

    public int getSignCount() {
        return signs.size();
    }

    public void load() {
        setLoaded(false);

        QuizDbHelper dbHelper = new QuizDbHelper(context);
        // Each call replaces all four list references; lists handed out earlier keep their old
        // contents.
        signs = dbHelper.getQuestions();
        mandatorySigns = dbHelper.getMandatorySigns();
        informatorySigns = dbHelper.getInformatorySigns();
        cautionarySigns = dbHelper.getCautionarySigns();
    }

    public ArrayList<SignInfo> getSigns() {
        return signs;
    }

    public Boolean getLoaded() {
        return loaded;
    }
}
