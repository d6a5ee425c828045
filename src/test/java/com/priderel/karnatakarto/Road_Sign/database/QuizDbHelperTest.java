/*
 * Robolectric tests for QuizDbHelper and SignRepository. They check that the tables hold the raw
 * JSON files' rows in file order and that the repository reads the same rows. They also check that
 * a database at an older version is dropped and reloaded, and that a missing key in one file's row
 * limits only that file. rows reads a raw file with org.json and joins the chosen keys with a bar.
 * The three sign helpers join each entry's number, image name, title and description the same way,
 * so whole tables compare as lists of strings.
 */
package com.priderel.karnatakarto.Road_Sign.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;

import com.priderel.karnatakarto.R;
import com.priderel.karnatakarto.Road_Sign.CautionarySign;
import com.priderel.karnatakarto.Road_Sign.InformatorySign;
import com.priderel.karnatakarto.Road_Sign.MandatorySign;
import com.priderel.karnatakarto.Road_Sign.SignInfo;
import com.priderel.karnatakarto.Road_Sign.SignRepository;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class QuizDbHelperTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void tablesHoldTheRawFilesRowsInOrderAndTheRepositoryReadsThem() throws Exception {
        QuizDbHelper helper = new QuizDbHelper(app);
        // The helper opens at version 26, and the upgrade test relies on 25 being older.
        assertEquals(26, helper.getReadableDatabase().getVersion());
        assertEquals(rows(R.raw.mandatory, "ID", "MANDATORY_IMAGE", "MANDATORY_SIGNS", "MANDATORY_SIGNS_K"), mandatory(helper.getMandatorySigns()));
        assertEquals(rows(R.raw.cautionary, "ID", "CAUTIONARY_SIGNS_IMG", "CAUTIONARY_SIGNS", "CAUTIONARY_SIGNS_K"), cautionary(helper.getCautionarySigns()));
        assertEquals(rows(R.raw.informatory, "ID", "INFORMATORY_SIGNS_IMG", "INFORMATORY_SIGNS", "INFORMATORY_SIGNS_K"), informatory(helper.getInformatorySigns()));
        List<String> questions = new ArrayList<>();
        // Each question joins rank, question, Kannada question, the three options with their
        // Kannada forms, answer and image, in the same order as the raw file's keys.
        for (SignInfo q : helper.getQuestions()) {
            questions.add(q.getRank() + "|" + q.getQuestion() + "|" + q.getQuestionKn() + "|" + q.getOption1() + "|"
                    + q.getOption1Kn() + "|" + q.getOption2() + "|" + q.getOption2Kn() + "|" + q.getOption3() + "|"
                    + q.getOption3Kn() + "|" + q.getAnswer() + "|" + q.getImage());
        }
        assertEquals(rows(R.raw.eng_kan, "Q_NUMBER", "QUESTION", "QUESTION_K", "OPTION1", "OPTION1_K", "OPTION2",
                "OPTION2_K", "OPTION3", "OPTION3_K", "ANSWER", "IMAGE"), questions);

        SignRepository repository = SignRepository.getInstance(app);
        // The repository's sign count must equal the number of questions, not the number of signs.
        assertEquals(questions.size(), repository.getSignCount());
        assertEquals(mandatory(helper.getMandatorySigns()), mandatory(repository.getMandatorySigns()));
        assertEquals(cautionary(helper.getCautionarySigns()), cautionary(repository.getCautionarySigns()));
        assertEquals(informatory(helper.getInformatorySigns()), informatory(repository.getInformatorySigns()));
    }

    @Test
    public void anOlderDatabaseIsDroppedAndReloaded() throws Exception {
        SQLiteDatabase db = new QuizDbHelper(app).getWritableDatabase();
        // Emptying one table and adding a stray row to another makes a reload visible: after
        // reopening, both must match their raw files exactly.
        db.delete("mandatory", null, null);
        ContentValues stray = new ContentValues();
        stray.put("id", 99);
        db.insert("cautionary", null, stray);
        // The stored version drops to 25, so the next helper finds it below 26 and upgrades.
        db.setVersion(25);
        db.close();

        QuizDbHelper reopened = new QuizDbHelper(app);
        assertEquals(26, reopened.getReadableDatabase().getVersion());
        assertEquals(rows(R.raw.mandatory, "ID", "MANDATORY_IMAGE", "MANDATORY_SIGNS", "MANDATORY_SIGNS_K"), mandatory(reopened.getMandatorySigns()));
        assertEquals(rows(R.raw.cautionary, "ID", "CAUTIONARY_SIGNS_IMG", "CAUTIONARY_SIGNS", "CAUTIONARY_SIGNS_K"), cautionary(reopened.getCautionarySigns()));
    }

    @Test
    public void aRowWithoutAKeyStopsOnlyItsOwnFile() throws Exception {
        // Row 2 lacks INFORMATORY_SIGNS_IMG. Only row 1 may load, so loading stops at the first
        // bad row and row 3 is lost as well.
        final String broken = "[{\"ID\":1,\"INFORMATORY_SIGNS_IMG\":\"informatory_hospital\",\"INFORMATORY_SIGNS\":\"Hospital\",\"INFORMATORY_SIGNS_K\":\"ಆಸ್ಪತ್ರೆ\"},"
                + "{\"ID\":2,\"INFORMATORY_SIGNS\":\"Parking\",\"INFORMATORY_SIGNS_K\":\"ವಾಹನ ನಿಲುಗಡೆ ಸ್ಥಳ\"},"
                + "{\"ID\":3,\"INFORMATORY_SIGNS_IMG\":\"informatory_first_aid\",\"INFORMATORY_SIGNS\":\"First Aid Post\",\"INFORMATORY_SIGNS_K\":\"ಪ್ರಥಮ ಚಿಕಿತ್ಸಾ ಕೇಂದ್ರ\"}]";
        final Resources real = app.getResources();
        // A Resources built from the real assets, display metrics and configuration serves the
        // broken JSON only for R.raw.informatory and sends every other id to the real resources.
        final Resources withBrokenFile = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public InputStream openRawResource(int id) {
                return id == R.raw.informatory ? new ByteArrayInputStream(broken.getBytes(StandardCharsets.UTF_8)) : real.openRawResource(id);
            }
        };
        // The helper is given a ContextWrapper whose getResources returns the patched Resources,
        // so only its file reads see the broken file.
        QuizDbHelper helper = new QuizDbHelper(new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                return withBrokenFile;
            }
        });

        List<String> informatory = informatory(helper.getInformatorySigns());
        assertEquals(1, informatory.size());
        assertEquals("1|informatory_hospital|Hospital|ಆಸ್ಪತ್ರೆ", informatory.get(0));
        assertEquals(rows(R.raw.mandatory, "ID", "MANDATORY_IMAGE", "MANDATORY_SIGNS", "MANDATORY_SIGNS_K"), mandatory(helper.getMandatorySigns()));
        assertEquals(rows(R.raw.cautionary, "ID", "CAUTIONARY_SIGNS_IMG", "CAUTIONARY_SIGNS", "CAUTIONARY_SIGNS_K"), cautionary(helper.getCautionarySigns()));
        // Questions are compared by count only.
        assertEquals(rows(R.raw.eng_kan, "Q_NUMBER").size(), helper.getQuestions().size());
    }

    /** Each row of a raw file as its values under the given keys, joined with "|". */
    private List<String> rows(int raw, String... keys) throws Exception {
        // The \A delimiter matches only at the start of input, so next() returns the whole stream
        // as one token.
        Scanner scanner = new Scanner(app.getResources().openRawResource(raw), "UTF-8").useDelimiter("\\A");
        JSONArray json = new JSONArray(scanner.next());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            JSONObject row = json.getJSONObject(i);
            StringBuilder joined = new StringBuilder();
            for (String key : keys) {
                // The bar goes between values, never before the first, e.g. ID 1 and
                // MANDATORY_SIGNS Stop give 1|Stop. getString throws if a row lacks one of the
                // keys.
                joined.append(joined.length() == 0 ? "" : "|").append(row.getString(key));
            }
            rows.add(joined.toString());
        }
        return rows;
    }

    private static List<String> mandatory(List<MandatorySign> entries) {
        List<String> rows = new ArrayList<>();
        // The entry is joined in the same order as the ID, image, English and Kannada keys passed
        // to rows.
        for (MandatorySign e : entries) rows.add(e.getNumber() + "|" + e.getImageName() + "|" + e.getTitle() + "|" + e.getDescription());
        return rows;
    }

    private static List<String> cautionary(List<CautionarySign> entries) {
        List<String> rows = new ArrayList<>();
        for (CautionarySign e : entries) rows.add(e.getNumber() + "|" + e.getImageName() + "|" + e.getTitle() + "|" + e.getDescription());
        return rows;
    }

    private static List<String> informatory(List<InformatorySign> entries) {
        List<String> rows = new ArrayList<>();
        for (InformatorySign e : entries) rows.add(e.getNumber() + "|" + e.getImageName() + "|" + e.getTitle() + "|" + e.getDescription());
        return rows;
    }
}
