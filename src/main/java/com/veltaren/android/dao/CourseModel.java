/*
 * SQLiteOpenHelper singleton over one course table at schema version 1. Every write is an insert
 * with CONFLICT_REPLACE keyed on the id, so saving replaces the whole row. Reads go through query,
 * which builds Course objects ordered by sort_order. The write methods share this object's
 * monitor; the lock is reentrant, so replaceMyCourses can call saveMyCourses, whose transaction
 * nests inside the outer one.
 */
package com.veltaren.android.dao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltaren.android.UdemyApplication;
import com.veltaren.android.dao.model.Course;
import com.veltaren.android.helper.Constants;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores courses in SQLite; my courses carry a flag and a sort order.
 */
@Singleton
public class CourseModel extends SQLiteOpenHelper {
  private static final String TABLE = "course";

  @Inject
  public CourseModel(UdemyApplication application) {
    super(application, Constants.DB_NAME, null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // query reads columns by position, so the column order here must match the indexes used there.
    // An INTEGER PRIMARY KEY id is SQLite's row key.
    db.execSQL("CREATE TABLE " + TABLE + " (" + Constants.ID_KEY + " INTEGER PRIMARY KEY, title TEXT,"
        + " local_price_currency_code TEXT, local_price_amount_micros INTEGER, is_my_course INTEGER, sort_order INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) { }

  /**
   * Returns null when no row has this id.
   */
  public Course load(long id) {
    List<Course> courses = query(Constants.ID_KEY + " = ?", new String[] {String.valueOf(id)});
    return courses.isEmpty() ? null : courses.get(0);
  }

  /**
   * My courses, in sort order.
   */
  public List<Course> getMyCourses() {
    // Never returns null, only an empty list. Rows with a null sort_order come first, because
    // SQLite sorts NULL before other values in ascending order.
    return query("is_my_course = ?", new String[] {"1"});
  }

  public void saveMyCourse(Course course) {
    course.setIsMyCourse(true);
    // Sets the flag on the caller's object as well. The row takes whatever sort order the object
    // carries, null included.
    getWritableDatabase().insertWithOnConflict(TABLE, null, values(course), SQLiteDatabase.CONFLICT_REPLACE);
  }

  /**
   * Adds a page of my courses.
   */
  public synchronized void saveMyCourses(List<Course> courses) {
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      for (Course course : courses) {
        saveMyCourse(course);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Replaces the stored my courses with the given ones.
   */
  public synchronized void replaceMyCourses(List<Course> courses) {
    // Clears the flag on every row and then flags the given courses, all in one transaction, so a
    // failure part way through leaves the old list. An empty list unflags everything. Course rows
    // are never deleted, so load still finds them.
    SQLiteDatabase db = getWritableDatabase();
    db.beginTransaction();
    try {
      ContentValues notMine = new ContentValues();
      notMine.put("is_my_course", 0);
      db.update(TABLE, notMine, null, null);
      saveMyCourses(courses);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Stores a fetched course, keeping its stored my-course flag and sort order.
   */
  public synchronized void saveCourse(Course course) {
    // If stored course 7 is mine with sort order 3 and the fetched copy has false and null, the
    // row is written with 1 and 3.
    Course stored = load(course.getId());
    if (stored != null) {
      course.setIsMyCourse(stored.isMyCourse());
      course.setSortOrder(stored.getSortOrder());
    }
    getWritableDatabase().insertWithOnConflict(TABLE, null, values(course), SQLiteDatabase.CONFLICT_REPLACE);
  }

  private ContentValues values(Course course) {
    ContentValues values = new ContentValues();
    values.put(Constants.ID_KEY, course.getId());
    values.put("title", course.getTitle());
    values.put("local_price_currency_code", course.getLocalPriceCurrencyCode());
    values.put("local_price_amount_micros", course.getLocalPriceAmountMicros());
    values.put("is_my_course", course.isMyCourse() ? 1 : 0);
    values.put("sort_order", course.getSortOrder());
    return values;
  }

  private List<Course> query(String selection, String[] args) {
    List<Course> courses = new ArrayList<>();
    // A null column list returns every column in table order; that is what the index-based reads
    // below rely on.
    Cursor cursor = getReadableDatabase().query(TABLE, null, selection, args, null, null, "sort_order");
    try {
      while (cursor.moveToNext()) {
        Course course = new Course();
        course.setId(cursor.getLong(0));
        course.setTitle(cursor.getString(1));
        course.setLocalPriceCurrencyCode(cursor.getString(2));
        course.setLocalPriceAmountMicros(cursor.isNull(3) ? null : cursor.getLong(3));
        course.setIsMyCourse(cursor.getInt(4) == 1);
        course.setSortOrder(cursor.isNull(5) ? null : cursor.getInt(5));
        courses.add(course);
      }
    } finally {
      cursor.close();
    }
    return courses;
  }
}
