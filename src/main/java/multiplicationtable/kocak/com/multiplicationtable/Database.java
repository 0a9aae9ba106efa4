/*
 * Stores app data in an SQLite database with two tables: PARAMETERS holds name/value pairs, and
 * ERRORS holds distinct error texts under an auto-incremented id. The constructor opens one
 * writable connection that every method uses. Error inserts first trim the table to its 100 newest
 * rows and skip texts already stored. Parameters are saved as text through an update-or-insert and
 * read back as int.
 */
package multiplicationtable.kocak.com.multiplicationtable;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {

    /**
     * Stays null if opening fails in the constructor, after which every query method would fail.
     */
    SQLiteDatabase db = null;
    private static final String DATABASE_NAME = "MULT_TABLE_DB";



    public Database(Context context) {
        // Schema version 1; raising it runs onUpgrade.
        super(context, DATABASE_NAME, null, 1);

        try { db = getWritableDatabase(); } catch (Exception e) { Log.d("Database connection",e.getMessage()); }
    }


    @Override
    public void onCreate(SQLiteDatabase db) {

        String sql = "CREATE TABLE PARAMETERS (NAME TEXT, VALUE TEXT)";
        db.execSQL(sql);

        sql = "CREATE TABLE ERRORS (ID INTEGER PRIMARY KEY AUTOINCREMENT, ERR TEXT)";
        db.execSQL(sql);
    }



    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // An upgrade drops both tables and recreates them, losing all stored parameters and
        // errors.
        db.execSQL("DROP TABLE IF EXISTS PARAMETERS");
        db.execSQL("DROP TABLE IF EXISTS ERRORS");

        onCreate(db);
    }


    public void Adjust(){


    }

    /**
     * Trims ERRORS to its newest rows, then inserts Err only if that exact text is not already
     * stored.
     */
    public void InsertErrorIfNotExists(String Err){

        String sql = "Select Id From ERRORS Order By Id desc limit 100";
        Cursor cursor = db.rawQuery(sql,null);

        int max100Id=0;
        // Ids come newest first, so the loop ends on the smallest of the newest 100. With ids 1 to
        // 150 that is 51, and ids 1 to 50 are deleted. An empty table leaves 0 and deletes
        // nothing.
        while (cursor.moveToNext()){
            max100Id = cursor.getInt(0);
        }
        cursor.close();

        sql = "Delete from ERRORS Where Id < " + max100Id;
        db.execSQL(sql);

        sql = "Select * From ERRORS Where ERR = ?";
        cursor = db.rawQuery(sql,new String[]{String.valueOf(Err)});

        if(cursor.getCount()==0){
            sql="Insert Into ERRORS (Err) Values(?) ";
            db.execSQL(sql, new Object[]{String.valueOf(Err)});
        }

        cursor.close();
    }


    /**
     * Returns up to 100 error texts, newest first.
     */
    public ArrayList<String> GetErrorList(){

        ArrayList<String> ErrList = new ArrayList<>();

        String sql = "Select Err From ERRORS Order By Id Desc Limit 100";
        Cursor cursor = db.rawQuery(sql,null);

        while(cursor.moveToNext()){

            ErrList.add(cursor.getString(0));
        }

        cursor.close();

        return ErrList;
    }

    /**
     * Updates every row with this name, or inserts one if none exists. String.valueOf turns a null
     * name or value into the text "null".
     */
    public void UpdateParameter(String name, String value) {

        String sql = "Select * From PARAMETERS Where NAME = ?";
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(name)});

        if (cursor.getCount() > 0) {
            sql = "Update PARAMETERS Set Value = ? Where Name = ? ";
            db.execSQL(sql, new Object[]{String.valueOf(value), String.valueOf(name)});
        }
        else{
            sql="Insert Into PARAMETERS (Name, Value) Values(?, ?) ";
            db.execSQL(sql, new Object[]{String.valueOf(name), String.valueOf(value)});
        }

        cursor.close();
    }


    /**
     * The value is stored as TEXT and read with getInt, so a missing name yields 0.
     */
    public int GetParameter(String name){

        String sql = "Select Value From PARAMETERS Where NAME = ?";
        Cursor cursor = db.rawQuery(sql,new String[]{String.valueOf(name)});

        int Point=0;

        if(cursor.moveToNext()){
            Point = cursor.getInt(0);
        }

        cursor.close();

        return Point;
    }

    /**
     * Removes every row whose text equals err exactly.
     */
    public void DeleteError(String err){
        String sql = "Delete from ERRORS Where Err = ?";
        db.execSQL(sql, new Object[]{String.valueOf(err)});
    }
}
