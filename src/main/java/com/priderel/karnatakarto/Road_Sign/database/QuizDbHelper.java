/*
 * Builds and serves a local SQLite database of multiple-choice questions and three sign tables,
 * filled once from JSON raw resources. The constructor opens the database. On first open or a
 * version change, onCreate or onUpgrade creates the tables and runs the four insert methods. Each
 * insert method reads a whole raw file, parses it as a JSON array and passes one model object per
 * entry to a save method. The four public getters read every row back into fresh lists through the
 * handle kept from the constructor. Changing the version number passed to the superclass makes
 * onUpgrade drop every table and load the raw files again.
 */
package com.priderel.karnatakarto.Road_Sign.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.CautionarySign;
import com.priderel.karnatakarto.Road_Sign.InformatorySign;
import com.priderel.karnatakarto.Road_Sign.MandatorySign;
import com.priderel.karnatakarto.Road_Sign.SignInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;

public class QuizDbHelper extends SQLiteOpenHelper
{
    /**
     * Readable handle opened in the constructor and used by all four getters; it is not the handle
     * the save methods receive during onCreate.
     */
    private final SQLiteDatabase db;
    Context context;

    public QuizDbHelper(Context context) {
        // Version 26 is compared with the version stored in quiz.db: a new file triggers onCreate
        // and a lower stored version triggers onUpgrade, both inside the getReadableDatabase call
        // below, so those callbacks run before the db field is assigned.
        super(context,"quiz.db",null,26);
        // context must be set before the next line, because onCreate, reached through
        // getReadableDatabase, opens the raw resources through it.
        this.context=context;
        db = getReadableDatabase();
    }

    /**
     * Tables have no primary key or unique constraint, so rows are stored exactly as the JSON
     * lists them, duplicates included; the tables must exist before the inserts below run.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //Table questions
        sqLiteDatabase.execSQL("CREATE TABLE questions " +
                                "(q_number INTEGER, question TEXT,question_k TEXT,option1 TEXT,option1_k TEXT,"+
                                "option2 TEXT,option2_k TEXT,option3 TEXT,option3_k TEXT,answer TEXT,image TEXT )"
                                );
        //Table mandatory
        sqLiteDatabase.execSQL("CREATE TABLE mandatory " +
                "(id INTEGER,mandatory_img TEXT,mandatory_sign TEXT,mandatory_sign_k TEXT)"
        );
        //Table informative
        sqLiteDatabase.execSQL("CREATE TABLE informative " +
                "(id INTEGER,informative_img TEXT,informative_sign TEXT,informative_sign_k TEXT)"
        );

        //Table cautionary
        sqLiteDatabase.execSQL("CREATE TABLE cautionary " +
                "(id INTEGER,cautionary_img TEXT,cautionary_sign TEXT,cautionary_sign_k TEXT)"
        );

        // Each loader catches its own errors, so a missing or malformed raw file leaves that table
        // empty or partly filled while the other tables still load.
        insertQuestions(sqLiteDatabase);
        insertMandatory(sqLiteDatabase);
        insertInformatory(sqLiteDatabase);
        insertCautionary(sqLiteDatabase);
    }

    /**
     * Loads R.raw.eng_kan into the questions table. Each SignInfo field carries the question
     * column of its name, and saveQuestion and getQuestions must keep the same pairing.
     */
    private void insertQuestions (SQLiteDatabase database){

        // The whole resource is copied byte by byte into memory before parsing; on an IOException
        // the stack trace is printed and whatever bytes were read are still parsed.
        InputStream is = context.getResources().openRawResource(R.raw.eng_kan);
        ByteArrayOutputStream byt=new ByteArrayOutputStream();

        int bytes;
        try {
            while ((bytes = is.read()) != -1) {
                byt.write(bytes);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray json = null;
        try {
            // The bytes are decoded with the platform default charset, which is UTF-8 on Android.
            json = new JSONArray(byt.toString());
            // A missing key or a non-numeric Q_NUMBER throws inside the loop and ends it: entries
            // saved before that index stay in the table and later ones are skipped.
            for (int i = 0; i < json.length() ; i++) {
                SignInfo question = new SignInfo();
                question.setPosition(json.getJSONObject(i).getInt("Q_NUMBER"));
                question.setQuestion(json.getJSONObject(i).getString("QUESTION"));
                question.setQuestionKn(json.getJSONObject(i).getString("QUESTION_K"));
                question.setOption1(json.getJSONObject(i).getString("OPTION1"));
                question.setOption1Kn(json.getJSONObject(i).getString("OPTION1_K"));
                question.setOption2(json.getJSONObject(i).getString("OPTION2"));
                question.setOption2Kn(json.getJSONObject(i).getString("OPTION2_K"));
                question.setOption3(json.getJSONObject(i).getString("OPTION3"));
                question.setOption3Kn(json.getJSONObject(i).getString("OPTION3_K"));
                question.setAnswer(json.getJSONObject(i).getString("ANSWER"));
                question.setImage(json.getJSONObject(i).getString("IMAGE"));
                saveQuestion(database,question);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dbhelper","error parser json questions"+ e.getMessage());
        }
    }
    /**
     * Same read-and-parse steps as insertQuestions, but the keys use INFORMATORY_SIGNS while rows
     * go to the informative table, and the _K value is stored through setDescription.
     */
    private void insertInformatory (SQLiteDatabase database){

        InputStream is = context.getResources().openRawResource(R.raw.informatory);
        ByteArrayOutputStream byt=new ByteArrayOutputStream();

        int bytes;
        try {
            while ((bytes = is.read()) != -1) {
                byt.write(bytes);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray json;
        try {
            json = new JSONArray(byt.toString());
            for (int i = 0; i < json.length() ; i++) {

                InformatorySign informatory = new InformatorySign();
                informatory.setNumber(json.getJSONObject(i).getInt("ID"));
                informatory.setImageName(json.getJSONObject(i).getString("INFORMATORY_SIGNS_IMG"));
                informatory.setTitle(json.getJSONObject(i).getString("INFORMATORY_SIGNS"));
                informatory.setDescription(json.getJSONObject(i).getString("INFORMATORY_SIGNS_K"));
                saveInformative(database,informatory);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dbhelper","error parser json questions"+ e.getMessage());
        }
    }
    /**
     * The mandatory file names its image key MANDATORY_IMAGE rather than a _SIGNS_IMG key like the
     * other two sign files, so each loader's key strings have to match its own file.
     */
    private void insertMandatory (SQLiteDatabase database){
        InputStream is = context.getResources().openRawResource(R.raw.mandatory);
        ByteArrayOutputStream byt=new ByteArrayOutputStream();

        int bytes;
        try {
            while ((bytes = is.read()) != -1) {
                byt.write(bytes);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray json;
        try {
            json = new JSONArray(byt.toString());
            for (int i = 0; i < json.length() ; i++) {
                MandatorySign mandatory = new MandatorySign();
                mandatory.setNumber(json.getJSONObject(i).getInt("ID"));
                mandatory.setImageName(json.getJSONObject(i).getString("MANDATORY_IMAGE"));
                mandatory.setTitle(json.getJSONObject(i).getString("MANDATORY_SIGNS"));
                mandatory.setDescription(json.getJSONObject(i).getString("MANDATORY_SIGNS_K"));
                saveMandatory(database,mandatory);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dbhelper","error parser json questions"+ e.getMessage());
        }
    }
    /**
     * Loads the cautionary raw file into the cautionary table with the same steps and the same
     * failure behaviour as the other loaders.
     */
    private void insertCautionary (SQLiteDatabase database){
        InputStream is = context.getResources().openRawResource(R.raw.cautionary);
        ByteArrayOutputStream byt=new ByteArrayOutputStream();

        int bytes;
        try {
            while ((bytes = is.read()) != -1) {
                byt.write(bytes);
            }
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        JSONArray json;
        try {
            json = new JSONArray(byt.toString());
            for (int i = 0; i < json.length() ; i++) {
                CautionarySign cautionary = new CautionarySign();
                cautionary.setNumber(json.getJSONObject(i).getInt("ID"));
                cautionary.setImageName(json.getJSONObject(i).getString("CAUTIONARY_SIGNS_IMG"));
                cautionary.setTitle(json.getJSONObject(i).getString("CAUTIONARY_SIGNS"));
                cautionary.setDescription(json.getJSONObject(i).getString("CAUTIONARY_SIGNS_K"));
                saveCautionary(database,cautionary);

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dbhelper","error parser json questions"+ e.getMessage());
        }
    }

    /**
     * Reads every mandatory row, with cursor indexes following the SELECT list. On an empty table
     * moveToFirst returns false and an empty list is returned rather than null, and the cursor is
     * closed before returning.
     */
    public ArrayList<MandatorySign> getMandatorySigns() {
        ArrayList<MandatorySign> entryList = new ArrayList<>();
        String q = "select id,mandatory_img,mandatory_sign,mandatory_sign_k FROM mandatory" ;
        Cursor cursor =db.rawQuery(q,null);
        if (cursor.moveToFirst()){
            do {
                MandatorySign entry = new MandatorySign();
                entry.setNumber(cursor.getInt(0));
                entry.setImageName(cursor.getString(1));
                entry.setTitle(cursor.getString(2));
                entry.setDescription(cursor.getString(3));
                entryList.add(entry);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return entryList;
    }
    /**
     * Same pattern as getMandatorySigns; description holds the informative_sign_k column.
     */
    public ArrayList<InformatorySign> getInformatorySigns() {
        ArrayList<InformatorySign> entryList = new ArrayList<>();
        String q = "select id,informative_img,informative_sign,informative_sign_k FROM informative" ;
        Cursor cursor =db.rawQuery(q,null);
        if (cursor.moveToFirst()){
            do {
                InformatorySign entry = new InformatorySign();
                entry.setNumber(cursor.getInt(0));
                entry.setImageName(cursor.getString(1));
                entry.setTitle(cursor.getString(2));
                entry.setDescription(cursor.getString(3));
                entryList.add(entry);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return entryList;
    }
    /**
     * Same pattern as getMandatorySigns; description holds the cautionary_sign_k column.
     */
    public ArrayList<CautionarySign> getCautionarySigns() {
        ArrayList<CautionarySign> entryList = new ArrayList<>();
        String q = "select id,cautionary_img,cautionary_sign,cautionary_sign_k FROM cautionary" ;
        Cursor cursor =db.rawQuery(q,null);
        if (cursor.moveToFirst()){
            do {
                CautionarySign entry = new CautionarySign();
                entry.setNumber(cursor.getInt(0));
                entry.setImageName(cursor.getString(1));
                entry.setTitle(cursor.getString(2));
                entry.setDescription(cursor.getString(3));
                entryList.add(entry);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return entryList;
    }
    /**
     * The SELECT list orders columns differently from CREATE TABLE, so the indexes below follow
     * the query: index 2 is answer and index 7 is question_k. Adding a column means updating the
     * query and every later index.
     */
    public ArrayList<SignInfo> getQuestions() {
        ArrayList<SignInfo> questionList = new ArrayList<>();
        String q = "SELECT q_number, question,answer,option1,option2,option3,image,question_k,option1_k,option2_k,option3_k FROM questions " ;
        Cursor cursor =db.rawQuery(q,null);
        if (cursor.moveToFirst()){
            do {
                SignInfo question = new SignInfo();
                // q_number fills both rank and position, so a question stored with Q_NUMBER 5
                // comes back with rank 5 and position 5.
                question.setRank(cursor.getInt(0));
                question.setPosition(cursor.getInt(0));
                question.setQuestion(cursor.getString(1));
                question.setAnswer(cursor.getString(2));
                question.setOption1(cursor.getString(3));
                question.setOption2(cursor.getString(4));
                question.setOption3(cursor.getString(5));
                question.setImage(cursor.getString(6));
                question.setQuestionKn(cursor.getString(7));
                question.setOption1Kn(cursor.getString(8));
                question.setOption2Kn(cursor.getString(9));
                question.setOption3Kn(cursor.getString(10));
                questionList.add(question);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return questionList;
    }

    /**
     * Takes a database argument instead of using the db field, so it works from onCreate while
     * getReadableDatabase is still running; id comes from getNumber and the _k column from
     * getDescription.
     */
    public void saveMandatory(SQLiteDatabase db,MandatorySign entry){
        ContentValues cv = new ContentValues();
        cv.put("id", entry.getNumber());
        cv.put("mandatory_img", entry.getImageName());
        cv.put("mandatory_sign", entry.getTitle());
        cv.put("mandatory_sign_k", entry.getDescription());
        db.insert("mandatory", null, cv);
    }

    public void saveCautionary(SQLiteDatabase db,CautionarySign entry){
        ContentValues cv = new ContentValues();
        cv.put("id", entry.getNumber());
        cv.put("cautionary_img", entry.getImageName());
        cv.put("cautionary_sign", entry.getTitle());
        cv.put("cautionary_sign_k", entry.getDescription());
        db.insert("cautionary", null, cv);
    }

    public void saveInformative(SQLiteDatabase db,InformatorySign entry){
        ContentValues cv = new ContentValues();
        cv.put("id", entry.getNumber());
        cv.put("informative_img", entry.getImageName());
        cv.put("informative_sign", entry.getTitle());
        cv.put("informative_sign_k", entry.getDescription());
        db.insert("informative", null, cv);
    }

    /**
     * Column-to-getter pairs must mirror the setters in insertQuestions, for example question_k
     * comes from getQuestionKn and image from getImage.
     */
    public void saveQuestion(SQLiteDatabase db,SignInfo question){
        ContentValues cv = new ContentValues();
        cv.put("q_number", question.getPosition());
        cv.put("question", question.getQuestion());
        cv.put("question_k", question.getQuestionKn());
        cv.put("option1", question.getOption1());
        cv.put("option1_k", question.getOption1Kn());
        cv.put("option2", question.getOption2());
        cv.put("option2_k", question.getOption2Kn());
        cv.put("option3", question.getOption3());
        cv.put("option3_k", question.getOption3Kn());
        cv.put("answer", question.getAnswer());
        cv.put("image", question.getImage());
        // Writes each saved question to the debug log through SignInfo.toString, once per JSON
        // entry.
        Log.d("Sqlite",question.toString());
        db.insert("questions", null, cv);
    }

    /**
     * Ignores oldVersion and newVersion: every upgrade drops all four tables and rebuilds and
     * reloads them through onCreate. IF EXISTS keeps a drop from failing when a table is absent.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS questions;");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS mandatory;");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS informative;");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS cautionary;");
        onCreate(sqLiteDatabase);
    }
}
