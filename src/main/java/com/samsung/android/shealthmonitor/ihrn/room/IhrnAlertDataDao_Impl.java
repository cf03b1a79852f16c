/*
 * Persists IhrnAlertData rows and reads them back, mostly as blocking calls on the calling thread,
 * plus one query exposed as a coroutine flow. Inserts go through a reusable insertion adapter
 * inside a transaction. Reads bind arguments to a RoomSQLiteQuery and hand it to readUuids or
 * readAlerts, which turn cursor rows into lists. The two helpers differ in ownership: readUuids
 * releases the query it is given, while readAlerts leaves that to its caller so the flow can rerun
 * the same query. List lookups and deletes build an IN clause with one placeholder per element.
 */
package com.samsung.android.shealthmonitor.ihrn.room;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.shealthmonitor.ihrn.data.IhrnAlertData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * The alert's uuid is the datauuid column; its time span runs from start_time to update_time,
 * compared in local time (plus time_offset) as the window is given.
 */
public final class IhrnAlertDataDao_Impl implements IhrnAlertDataDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter<IhrnAlertData> __insertionAdapterOfIhrnAlertData;

	public IhrnAlertDataDao_Impl(RoomDatabase database) {
		__db = database;
		__insertionAdapterOfIhrnAlertData = new EntityInsertionAdapter<IhrnAlertData>(database) {
			public String createQuery() {
				// nullif turns an id of 0 into NULL, so an entity with no id set does not write
				// the literal 0 into mId. OR ABORT makes a constraint conflict fail the insert
				// with an exception.
				return "INSERT OR ABORT INTO `IhrnAlertData` (`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
			}

			public void bind(SupportSQLiteStatement stmt, IhrnAlertData value) {
				// Bind positions must follow the column order in createQuery, because columns are
				// matched by index and not by name.
				stmt.bindLong(1, value.getId());
				if (value.getUuid() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getUuid());
				}

				if (value.getDeviceUuid() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getDeviceUuid());
				}

				if (value.getPkgName() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getPkgName());
				}

				stmt.bindLong(5, value.getCreateTime());
				stmt.bindLong(6, value.getStartTime());
				stmt.bindLong(7, value.getUpdateTime());
				stmt.bindLong(8, value.getTimeOffset());
				if (value.getComment() == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, value.getComment());
				}
			}
		};
	}

	/**
	 * Returns the row id of the new row. If insertAndReturnId throws, setTransactionSuccessful is
	 * skipped, so endTransaction rolls the insert back and the exception reaches the caller.
	 */
	public long insert(final IhrnAlertData data) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();

		long insertedId;
		try {
			insertedId = __insertionAdapterOfIhrnAlertData.insertAndReturnId(data);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}

		return insertedId;
	}

	public List<String> getDataUUIDs() {
		return readUuids(RoomSQLiteQuery.acquire("SELECT datauuid FROM IhrnAlertData", 0));
	}

	public List<String> getDataUUIDs(final long startTimeInSec, final long endTimeInSec) {
		// Matches alerts whose span overlaps the window, with both ends inclusive. For example,
		// with start_time 100, update_time 200 and time_offset 10 the span is 110 to 210. A window
		// of 200 to 300 matches (200 <= 210 and 300 >= 110), while a window of 211 to 300 does
		// not.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT datauuid FROM IhrnAlertData WHERE ? <= update_time + time_offset AND ? >= start_time + time_offset", 2);
		_statement.bindLong(1, startTimeInSec);
		_statement.bindLong(2, endTimeInSec);
		return readUuids(_statement);
	}

	public void deleteByIds(final List<String> ids) {
		__db.assertNotSuspendingTransaction();
		StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("DELETE FROM IhrnAlertData WHERE datauuid IN (");
		// The number of placeholders equals ids.size(), which keeps bind indices 1 to n in step
		// with the loop below. An empty list gives IN (), which SQLite treats as an empty set, so
		// nothing is deleted.
		StringUtil.appendPlaceholders(_stringBuilder, ids.size());
		_stringBuilder.append(")");
		SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
		int _argIndex = 1;
		for (String _item : ids) {
			// A null id is bound as NULL, which no datauuid equals under IN, so it removes
			// nothing.
			if (_item == null) {
				_stmt.bindNull(_argIndex);
			} else {
				_stmt.bindString(_argIndex, _item);
			}
			_argIndex++;
		}

		__db.beginTransaction();
		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * The flow runs the query again each time the IhrnAlertData table changes.
	 */
	public Flow<List<IhrnAlertData>> getAllDataAsFlow() {
		// Released only in finalize below, because the callable reuses this one query for every
		// rerun.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IhrnAlertData ORDER BY update_time DESC", 0);
		return CoroutinesRoom.createFlow(__db, false, new String[]{"IhrnAlertData"}, new Callable<List<IhrnAlertData>>() {
			public List<IhrnAlertData> call() throws Exception {
				return readAlerts(_statement);
			}

			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Each matching row comes back once even if its uuid is listed twice, and the result is in no
	 * order tied to the list.
	 */
	public List<IhrnAlertData> getData(final List<String> uuids) {
		StringBuilder _stringBuilder = StringUtil.newStringBuilder();
		_stringBuilder.append("SELECT * FROM IhrnAlertData WHERE datauuid in (");
		StringUtil.appendPlaceholders(_stringBuilder, uuids.size());
		_stringBuilder.append(")");
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), uuids.size());
		int _argIndex = 1;
		for (String _item : uuids) {
			if (_item == null) {
				_statement.bindNull(_argIndex);
			} else {
				_statement.bindString(_argIndex, _item);
			}
			_argIndex++;
		}

		__db.assertNotSuspendingTransaction();
		try {
			return readAlerts(_statement);
		} finally {
			// readAlerts leaves the query open, so it is released here after the rows are copied
			// out.
			_statement.release();
		}
	}

	/**
	 * Reads column 0 of each row as a string and keeps NULL as null. It always closes the cursor
	 * and releases the query, so callers must not use or release the query afterwards.
	 */
	private List<String> readUuids(RoomSQLiteQuery _statement) {
		__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			List<String> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				_result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Looks up every column position by name once, before the loop, so a missing column throws
	 * before any row is read. Text columns are checked with isNull, and numeric ones are read
	 * directly. The query is neither released nor guarded with assertNotSuspendingTransaction
	 * here; callers handle both.
	 */
	private List<IhrnAlertData> readAlerts(RoomSQLiteQuery _statement) {
		Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
			int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
			int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
			int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
			int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
			int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
			int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
			int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
			int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
			List<IhrnAlertData> _result = new ArrayList<>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				IhrnAlertData _item = new IhrnAlertData();
				_item.setId(_cursor.getLong(_cursorIndexOfId));
				_item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
				_item.setDeviceUuid(_cursor.isNull(_cursorIndexOfDeviceUuid) ? null : _cursor.getString(_cursorIndexOfDeviceUuid));
				_item.setPkgName(_cursor.isNull(_cursorIndexOfPkgName) ? null : _cursor.getString(_cursorIndexOfPkgName));
				_item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
				_item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
				_item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
				_item.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
				_item.setComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
		}
	}

	/**
	 * This DAO uses no type converters, so the list is always empty.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
