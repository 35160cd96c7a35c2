/*
 * Keeps field-visit records in a local SQLite database and hands them back as cursors or single
 * values. A nested SQLiteOpenHelper creates three transaction tables and drops and recreates them
 * when the version rises. The outer class shares one database handle, sdb, among all its methods,
 * so openFMDb or openToRead must run first or every other call fails with a NullPointerException.
 * Bulk insert methods write a list of model objects inside one transaction. Query methods return
 * cursors the caller must close, or read one value from a UI header table. Delete methods remove
 * rows by table, UID or image name and log the count.
 */
package com.ixlarel.rmmobapp.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.ixlarel.rmmobapp.model.CustomerBaseMobTransactionModel;
import com.ixlarel.rmmobapp.model.SaveImgMIAModel;
import com.ixlarel.rmmobapp.model.UnPaidMobTransactionModel;
import com.ixlarel.rmmobapp.model.UnpaidRobModel;
import com.ixlarel.rmmobapp.utils.VerificationLogcatAcessMIA;

import java.util.ArrayList;

public class RMDatabase {
	private RMHelper fmhelper;
	/**
	 * Set only by openFMDb or openToRead, and each call replaces the previous handle; no method in
	 * this class closes it.
	 */
	private SQLiteDatabase sdb;
	public static final String RMDBNAME = "RMDatabases";
	/**
	 * Raising this number makes onUpgrade drop and recreate the three transaction tables, which
	 * erases every row stored under the old version.
	 */
	public static final int RMDBVERSION = 6;
	public static final String id = "id";
	public static final String idD = "id";
	public static final String ids = "ids";
	public RMDatabase(Context cntxt) {
		// Only the helper is built here; the database file is opened, and onCreate runs if needed,
		// on the first openFMDb or openToRead call.
		fmhelper = new RMHelper(cntxt, RMDBNAME, null,RMDBVERSION);
	}
	public static final String tblUnPaidMobTransaction = "UnPaidMobTransaction";
	
	
	/**
	 * Every column except id is TEXT, amounts and coordinates included, so they compare as
	 * strings: "100" sorts before "9".
	 */
	private String CREATE_tblUnPaidMobTransaction = "CREATE TABLE if not exists UnPaidMobTransaction(id INTEGER PRIMARY KEY AUTOINCREMENT, UID TEXT, UserID TEXT, billAccNo TEXT, CommonName TEXT, BC TEXT, CurrentBKT TEXT, AON TEXT, SOCAmt TEXT, CurrentAmt TEXT, Bucket0 TEXT, Bucket1 TEXT, Bucket2 TEXT, Bucket3 TEXT, Bucket4 TEXT, Bucket5 TEXT, Bucket6 TEXT, Bucket7 TEXT, Remarks TEXT, lattitude TEXT, longitude TEXT, LocationAddress TEXT, CreatedDatetime TEXT )";
		

	public static final String CustomerBaseMobTransaction = "CustomerBaseMobTransaction";
	public static final String idCustomer = "idCustomer";
	
	private String CREATE_CustomerBaseMobTransaction = "CREATE TABLE if not exists CustomerBaseMobTransaction(id INTEGER PRIMARY KEY AUTOINCREMENT, UID TEXT, UserID TEXT, billAccNo TEXT, AccountName TEXT, RM TEXT, SPOCNAME TEXT, Designation TEXT, Visited TEXT, Billing TEXT, Network TEXT, UpSelling TEXT, Others TEXT, Remarks TEXT, lattitude TEXT, longitude TEXT, LocationAddress TEXT, CreatedDatetime TEXT )";
	
	public static final String tblUnPaidRob = "UnPaidRob";
	public static final String idrob = "idrob";
	
	private String CREATE_tblUnPaidRob = "CREATE TABLE if not exists UnPaidRob(idrob INTEGER PRIMARY KEY AUTOINCREMENT, UID TEXT, UserID TEXT, MobNumber TEXT, CommonName TEXT, ZipCode TEXT, Address TEXT, Status TEXT, SOCAmt TEXT, CurrentAmt TEXT, Bucket0 TEXT, Bucket1 TEXT, Bucket2 TEXT, Bucket3 TEXT, Bucket4 TEXT, Bucket5 TEXT, Bucket6 TEXT, Bucket7 TEXT, feedback TEXT, Calendar TEXT, Remarks TEXT, lattitude TEXT, longitude TEXT, LocationAddress TEXT, CreatedDatetime TEXT )";
	
	/**
	 * Binds each model's fields to parameters 2 to 23 in the column-list order, so a new column
	 * must be added to the SQL and to the binds at the same position. The n+1 indexes leave
	 * parameter 1 for the key. Android's bindString throws IllegalArgumentException on null, so
	 * one null field ends the loop. The transaction is then never marked successful and the whole
	 * batch is rolled back. An empty list commits an empty transaction.
	 */
	public void insert_tblUnPaidSaveddata(ArrayList<UnPaidMobTransactionModel> uplist) {
		int uplistcount = uplist.size();
		String insertsql = "insert into UnPaidMobTransaction (id, UID, UserID, billAccNo, CommonName, BC, CurrentBKT, AON, SOCAmt, CurrentAmt, Bucket0, Bucket1, Bucket2, Bucket3, Bucket4, Bucket5, Bucket6, Bucket7, Remarks, lattitude, longitude, LocationAddress, CreatedDatetime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		sdb.beginTransaction();
		try (SQLiteStatement stmtt = sdb.compileStatement(insertsql)) {
			// parameter 1 (id) stays unbound so the row id is generated
			for (int n = 0; n < uplistcount ; n++) {
				stmtt.bindString(1+1, uplist.get(n).UID);
				stmtt.bindString(2+1, uplist.get(n).UserID);
				stmtt.bindString(3+1, uplist.get(n).billAccNo);
				stmtt.bindString(4+1, uplist.get(n).CommonName);
				stmtt.bindString(5+1, uplist.get(n).bc);
				stmtt.bindString(6+1, uplist.get(n).bkt);
				stmtt.bindString(7+1, uplist.get(n).aon);
				stmtt.bindString(8+1, uplist.get(n).SOCAmt);
				stmtt.bindString(9+1, uplist.get(n).CurrentAmt);
				stmtt.bindString(10+1, uplist.get(n).Bucket0);
				stmtt.bindString(11+1, uplist.get(n).Bucket1);
				stmtt.bindString(12+1, uplist.get(n).Bucket2);
				stmtt.bindString(13+1, uplist.get(n).Bucket3);
				stmtt.bindString(14+1, uplist.get(n).Bucket4);
				stmtt.bindString(15+1, uplist.get(n).Bucket5);
				stmtt.bindString(16+1, uplist.get(n).Bucket6);
				stmtt.bindString(17+1, uplist.get(n).Bucket7);
				stmtt.bindString(18+1, uplist.get(n).Remarks);
				stmtt.bindString(19+1, uplist.get(n).lattitude);
				stmtt.bindString(20+1, uplist.get(n).longitude);
				stmtt.bindString(21+1, uplist.get(n).LocationAddress);
				stmtt.bindString(22+1, uplist.get(n).CreatedDatetime);
		        // The row id returned by executeInsert is not kept; clearBindings resets every
		        // parameter to NULL, so the key parameter stays NULL on each pass and SQLite
		        // generates the id.
		        stmtt.executeInsert();
		        stmtt.clearBindings();
			}
			// This line is reached only after every item has been inserted; endTransaction in
			// finally then commits, and on any exception it rolls back.
			sdb.setTransactionSuccessful();
		} finally {
			sdb.endTransaction();
		}
	}
	
	/**
	 * Same batch pattern with 17 fields bound to parameters 2 to 18. Several model fields have
	 * other names than their columns (visit goes to Visited, bill to Billing, net to Network, up
	 * to UpSelling, other to Others), so the bind order alone maps fields to columns.
	 */
	public void insert_CustomerBaseMobTransaction(ArrayList<CustomerBaseMobTransactionModel> cblist) {
		int cblistcount = cblist.size();
		String insertsql = "insert into CustomerBaseMobTransaction (id, UID, UserID, billAccNo, AccountName, RM, SPOCNAME, Designation, Visited, Billing, Network, UpSelling, Others, Remarks, lattitude, longitude, LocationAddress, CreatedDatetime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		sdb.beginTransaction();
		try (SQLiteStatement stmtt = sdb.compileStatement(insertsql)) {
			// parameter 1 (id) stays unbound so the row id is generated
			for (int n = 0; n < cblistcount ; n++) {
				stmtt.bindString(1+1, cblist.get(n).UID);
				stmtt.bindString(2+1, cblist.get(n).UserID);
				stmtt.bindString(3+1, cblist.get(n).billAccNo);
				stmtt.bindString(4+1, cblist.get(n).AccountName);
				stmtt.bindString(5+1, cblist.get(n).RM);
				stmtt.bindString(6+1, cblist.get(n).SPOCNAME);
				stmtt.bindString(7+1, cblist.get(n).Designation);
				stmtt.bindString(8+1, cblist.get(n).visit);
				stmtt.bindString(9+1, cblist.get(n).bill);
				stmtt.bindString(10+1, cblist.get(n).net);
				stmtt.bindString(11+1, cblist.get(n).up);
				stmtt.bindString(12+1, cblist.get(n).other);
				stmtt.bindString(13+1, cblist.get(n).Remarks);
				stmtt.bindString(14+1, cblist.get(n).lattitude);
				stmtt.bindString(15+1, cblist.get(n).longitude);
				stmtt.bindString(16+1, cblist.get(n).LocationAddress);
				stmtt.bindString(17+1, cblist.get(n).CreatedDatetime);
		        stmtt.executeInsert();
		        stmtt.clearBindings();
			}
			sdb.setTransactionSuccessful();
		} finally {
			sdb.endTransaction();
		}
	}
	
	/**
	 * Same batch pattern for UnPaidRob, whose key column is idrob. The 24 model fields go to
	 * parameters 2 to 25, with caldateRob stored in the Calendar column and fdbckRob in feedback.
	 */
	public void insert_tblUnPaidRobSaveddata(ArrayList<UnpaidRobModel> uplist) {
		int uplistcount = uplist.size();
		String insertsql = "insert into UnPaidRob (idrob, UID, UserID, MobNumber, CommonName, ZipCode, Address, Status, SOCAmt, CurrentAmt, Bucket0, Bucket1, Bucket2, Bucket3, Bucket4, Bucket5, Bucket6, Bucket7, feedback, Calendar, Remarks, lattitude, longitude, LocationAddress, CreatedDatetime) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?);";
		sdb.beginTransaction();
		try (SQLiteStatement stmtt = sdb.compileStatement(insertsql)) {
			// parameter 1 (idrob) stays unbound so the row id is generated
			for (int n = 0; n < uplistcount ; n++) {
				stmtt.bindString(1+1, uplist.get(n).UIDRob);
				stmtt.bindString(2+1, uplist.get(n).UserIDRob);
				stmtt.bindString(3+1, uplist.get(n).mobNoRob);
				stmtt.bindString(4+1, uplist.get(n).CommonNameRob);
				stmtt.bindString(5+1, uplist.get(n).zipcodeRob);
				stmtt.bindString(6+1, uplist.get(n).addrsRob);
				stmtt.bindString(7+1, uplist.get(n).statusRob);
				stmtt.bindString(8+1, uplist.get(n).SOCAmtRob);
				stmtt.bindString(9+1, uplist.get(n).CurrentAmtRob);
				stmtt.bindString(10+1, uplist.get(n).Bucket0Rob);
				stmtt.bindString(11+1, uplist.get(n).Bucket1Rob);
				stmtt.bindString(12+1, uplist.get(n).Bucket2Rob);
				stmtt.bindString(13+1, uplist.get(n).Bucket3Rob);
				stmtt.bindString(14+1, uplist.get(n).Bucket4Rob);
				stmtt.bindString(15+1, uplist.get(n).Bucket5Rob);
				stmtt.bindString(16+1, uplist.get(n).Bucket6Rob);
				stmtt.bindString(17+1, uplist.get(n).Bucket7Rob);
				stmtt.bindString(18+1, uplist.get(n).fdbckRob);
				stmtt.bindString(19+1, uplist.get(n).caldateRob);
				stmtt.bindString(20+1, uplist.get(n).RemarksRob);
				stmtt.bindString(21+1, uplist.get(n).lattitudeRob);
				stmtt.bindString(22+1, uplist.get(n).longitudeRob);
				stmtt.bindString(23+1, uplist.get(n).LocationAddressRob);
				stmtt.bindString(24+1, uplist.get(n).CreatedDatetimeRob);
		        stmtt.executeInsert();
		        stmtt.clearBindings();
			}
			sdb.setTransactionSuccessful();
		} finally {
			sdb.endTransaction();
		}
	}	
	
	/**
	 * Must be called before any insert, update or delete.
	 */
	public void openFMDb() throws SQLException {
		sdb = fmhelper.getWritableDatabase();
	}

	/**
	 * getReadableDatabase may give a read-only handle when the file can't be opened for writing,
	 * so write methods should follow openFMDb instead; returning this allows chained calls.
	 */
	public RMDatabase openToRead() throws SQLException {
		sdb = fmhelper.getReadableDatabase();
		return this;
	}

	/**
	 * Not static, so it can read the CREATE statements held by the outer instance.
	 */
	class RMHelper extends SQLiteOpenHelper {
		public RMHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);

		}
		@Override
		public void onCreate(SQLiteDatabase db) {
			// The "if not exists" clauses let onUpgrade call this again after the drops without
			// failing on a table that is still there.
			db.execSQL(CREATE_tblUnPaidMobTransaction);
			db.execSQL(CREATE_CustomerBaseMobTransaction);
			db.execSQL(CREATE_tblUnPaidRob);
		}

		@Override
		public void onUpgrade(final SQLiteDatabase db, int oldVersion,
				int newVersion) {
			// Equal versions mean the schema already matches, so nothing runs.
			if (oldVersion == newVersion) {
				return;
			} else {

				db.beginTransaction();
				try {
					// A version of 0 stands for an empty database, which only needs the tables
					// created.
					if (oldVersion == 0) {
						onCreate(db);
					} else if (oldVersion <= newVersion) {
						// Example: a database at version 5 opened with RMDBVERSION 6 loses all
						// three tables with their unsent rows and gets them back empty.
						db.execSQL("DROP TABLE IF EXISTS " + tblUnPaidMobTransaction);
						db.execSQL("DROP TABLE IF EXISTS " + CustomerBaseMobTransaction);
						db.execSQL("DROP TABLE IF EXISTS " + tblUnPaidRob);
						onCreate(db);

					}
					// The version is set inside the same transaction, so the new schema and its
					// version number commit together or not at all.
					db.setVersion(newVersion);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
		}
	}
	
	/**
	 * Returns every row and column of the named table; unlike get_Cursor, a failed query throws to
	 * the caller instead of returning null.
	 */
	public Cursor getCursor(String tablename) {

		return sdb.query(tablename,null, null, null, null, null, null);
	}

	
	public static final String sagentid = "sagentid";
/**
 * Matches rows on both agent id and day, and the day must equal the stored text exactly. It
 * returns null if the query throws, so callers must check for null before using the cursor.
 */
public Cursor gettblsefieinfo(String AID, String day){
	Cursor allcur = null;
	 try {
		 String where = sagentid + "= ? AND " + sdate + " = ?";
			String[] where_args = { AID, day};
			allcur = sdb.query(tblsaveselfie, null, where, where_args, null, null, null);
		 
	  } catch (Exception e) {
	   e.printStackTrace();
	  }
	  return allcur;
}
	
public static final String sdate = "sdate";
public static final String tblsaveselfie = "tblsaveselfie";
public static final String sevening = "sevening";
public static final String smorning = "smorning";
/**
 * Sets the evening status on every row of the agent, whatever its date. String.valueOf turns a
 * null agent id into the text "null", which then matches only rows holding that text.
 */
public void Update_saveselfieeveningstatus(String agentid, String stat) {
	ContentValues newValues = new ContentValues();
	newValues.put(sevening, stat);

	sdb.update(tblsaveselfie, newValues, sagentid + "= ?", new String[] { String.valueOf(agentid) });
}
	
	public static final String tblSaveImage = "MItblSaveImageA";
	public static final String idImg = "idImg";
	public static final String imgName = "imgName";
	public static final String imgPath = "imgPath";
	public static final String imgcategory = "imgcategory";
	public static final String agentIdRef = "agentIdRef";
	/**
	 * Same batch pattern with four fields in parameters 2 to 5, so a null name, path, category or
	 * agent id rolls back the whole list.
	 */
	public void insert_tblSaveImg_Bulkk(ArrayList<SaveImgMIAModel> imglist) {
		int imglistcount = imglist.size();
		String insertsql = "insert into " + tblSaveImage + " (" + idImg + ", " + imgName + ", " + imgPath + ", " + imgcategory + ", " + agentIdRef +") values (?, ?, ?, ?, ?);";
		sdb.beginTransaction();
		try (SQLiteStatement stmtt = sdb.compileStatement(insertsql)) {
			// parameter 1 (idImg) stays unbound
			for (int n = 0; n < imglistcount ; n++) {
				stmtt.bindString(1+1, imglist.get(n).imgNameS);
				stmtt.bindString(2+1, imglist.get(n).imgPathS);
				stmtt.bindString(3+1, imglist.get(n).imgCategoryS);
				stmtt.bindString(4+1, imglist.get(n).agentIdS);
		        stmtt.executeInsert();
		        stmtt.clearBindings();
			}
			sdb.setTransactionSuccessful();
		} finally {
			sdb.endTransaction();
		}
	}
	public static final String tblSaveImageP = "MItblSaveImageP";
	public static final String idImgP = "idImgP";
	public static final String imgNameP = "imgNameP";
	public static final String imgPathP = "imgPathP";
	public static final String imgcategoryP = "imgcategoryP";
	public static final String agentIdRefP = "agentIdRefP";
	/**
	 * Returns all rows of the table, or null if the query throws.
	 */
	public Cursor get_Cursor(String tablename) {
		  Cursor mCur = null;
		  try {
			   mCur = sdb.query(tablename, null, null, null, null, null, null);
		  } catch (Exception e) {
		   e.printStackTrace();
		  }
		  return mCur;
		 }
	/**
	 * Returns the image rows stored for one agent id, or null on failure; the caller closes the
	 * cursor.
	 */
	public Cursor getSaveImageCursor(String AID) {
		Cursor allcur = null;
		try {
			String where = agentIdRef + "= ? ";
			String[] where_args = { AID };
			allcur = sdb.query(tblSaveImage, null, where, where_args, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allcur;
	}
	/**
	 * Same query on the P image table, filtered by its own agentIdRefP column.
	 */
	public Cursor getSaveImagePCursor(String AID) {
		Cursor allcur = null;
		try {
			String where = agentIdRefP + "= ? ";
			String[] where_args = { AID };
			allcur = sdb.query(tblSaveImageP, null, where, where_args, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allcur;
	}
	public Cursor getImageStorageCur(String agentidd) {
		Cursor allcur = null;
		try {
			String where = agentIdRef + "= ? ";
			String[] where_args = { agentidd };
			allcur = sdb.query(tblSaveImage, null, where, where_args, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allcur;
	}
	/**
	 * Same lookup as getSaveImagePCursor, matching agentIdRefP.
	 */
	public Cursor getImageStorageCurP(String agentidd) {
		Cursor allcur = null;
		try {
			String where = agentIdRefP + "= ? ";
			String[] where_args = { agentidd };
			allcur = sdb.query(tblSaveImageP, null, where, where_args, null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return allcur;
	}
	public static final String DisplayOrderNo = "DisplayOrderNo";
	public static final String tblUserInterfaceHeader = "tblUserInterfaceHeaderA";
	public static final String ControlType = "ControlType";
	public static final String FieldName = "FieldName";
	public static final String FieldType = "FieldType";

			/**
			 * Keeps overwriting fname while rows remain, so the last matching row wins. Example:
			 * two header rows with DisplayOrderNo 3 give the second row's FieldName. It returns ""
			 * when no row matches or the query throws.
			 */
			public String getFieldName(int order) {
				String fname = "";
				try {
					String where = DisplayOrderNo + "= ? ";
					String[] where_args = { String.valueOf(order) };
					Cursor allcur = sdb.query(tblUserInterfaceHeader, null, where, where_args, null, null, null);
					if (allcur != null && allcur.getCount() > 0) {
						while (allcur.moveToNext()) {
							fname = allcur.getString(allcur.getColumnIndex(FieldName));
						}
						allcur.close();
						return fname;
					}
					if (allcur != null) {
						allcur.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return fname;
			}
			public String getFieldType(int order) {
				String fType = "";
				try {
					String where = DisplayOrderNo + "= ? ";
					String[] where_args = { String.valueOf(order) };
					Cursor allcur = sdb.query(tblUserInterfaceHeader, null, where, where_args, null, null, null);
					if (allcur != null && allcur.getCount() > 0) {
						while (allcur.moveToNext()) {
							// The literal equals the FieldType constant; the result follows the
							// same last-row-wins and empty-string rules as getFieldName.
							fType = allcur.getString(allcur.getColumnIndex("FieldType"));
						}
						allcur.close();
						return fType;
					}
					if (allcur != null) {
						allcur.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return fType;
			}
						
			/**
			 * The column name goes into the SQL text as is, while the value is bound as a
			 * parameter, so columnname must be a real column of the header table. Example:
			 * ControlType and a control name return the DisplayOrderNo of each matching row in
			 * cursor order. It gives an empty list on no match or on failure.
			 */
			public ArrayList<Integer> getDisplayOrderNumbersOfControl(String ctypeValue, String columnname) {
				ArrayList<Integer> ordernumlist = new ArrayList<Integer>();
				try {
					String where = columnname + "= ? ";
					String[] where_args = { ctypeValue };
					Cursor allcur = sdb.query(tblUserInterfaceHeader, null, where, where_args, null, null, null);
					if(allcur != null && allcur.getCount() > 0)
					{
						while(allcur.moveToNext()) {
							ordernumlist.add(allcur.getInt(allcur.getColumnIndex(DisplayOrderNo)));
						}

						allcur.close();
						return ordernumlist;
					}
					if (allcur != null) {
						allcur.close();
					}
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				return ordernumlist;
			}
			/**
			 * Removes only database rows whose imgName equals the argument; no file is touched
			 * here, and the logged count is 0 when nothing matched.
			 */
			public void deleteImageFile(String imgn) {
				   try {
				    int dsa = sdb.delete(tblSaveImage, imgName+"= ?", new String[] { String.valueOf(imgn) });
				    VerificationLogcatAcessMIA.e("------------Deleted", "" +dsa);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }
			public void deleteImageFile2(String imgn) {
				 
				   try {
				     int dsa = sdb.delete(tblSaveImage, imgName+"= ?", new String[] { String.valueOf(imgn) });
				    VerificationLogcatAcessMIA.e("------------2Deleted", "" + dsa);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }
			/**
			 * Same row deletion on the P image table, matching imgNameP.
			 */
			public void deleteImageFileP(String imgnames) {
				 
				   try {
				     int DD = sdb.delete(tblSaveImageP, imgNameP+"= ?", new String[] { String.valueOf(imgnames) });
				    VerificationLogcatAcessMIA.e("------------Deleted", "" +DD);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }
			public void deleteImageFileP2(String imgnames) {
				 
				   try {
				     int DD = sdb.delete(tblSaveImageP, imgNameP+"= ?", new String[] { String.valueOf(imgnames) });
				    VerificationLogcatAcessMIA.e("------------Deleted", "" +DD);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }
			
			/**
			 * Needs a table declared with AUTOINCREMENT to have a sequence row; after the reset
			 * the next generated id starts again at 1.
			 */
			public void deleteCursorWithPK(String tablename) {

				sdb.delete(tablename, null, null);
						// also resets the AUTOINCREMENT counter of the table
						sdb.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME = ?", new Object[] { tablename });
			}
			/**
			 * Leaves the AUTOINCREMENT counter as it is, so ids go on from the old maximum: after
			 * deleting rows up to id 40, the next insert gets 41.
			 */
			public void deleteCursor(String tablename) {

				sdb.delete(tablename, null, null);
			}
			

			/**
			 * The table name is passed straight to delete, so it must name a table with a UID
			 * column, such as the three transaction tables; every row with that UID is removed and
			 * the count is logged.
			 */
			public void deleteUID(String uid, String tblname) {
				   try {
				    int DD = sdb.delete(tblname, "UID= ?", new String[] { String.valueOf(uid) });
				    VerificationLogcatAcessMIA.e("------------Deleted", "" +DD);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }
			
			/**
			 * Same as deleteUID with the table fixed to CustomerBaseMobTransaction.
			 */
			public void deleteCustDbUID(String uuid) {
				   try {
				    int DD = sdb.delete(CustomerBaseMobTransaction, "UID= ?", new String[] { String.valueOf(uuid) });
				    VerificationLogcatAcessMIA.e("------CustomerBaseMobTransaction uid------Deleted", "" +DD);
				   } catch (Exception e) {
				    e.printStackTrace();
				   }
				  }

}
