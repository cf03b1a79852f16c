/*
 * Keeps IhrnCandidateRawData rows, each with an optional tachogram stored as three blobs and a
 * length. It supports insert, delete by update_time range, delete of the whole table, and a full
 * read. Each write asserts it is not inside a suspended coroutine transaction, opens a
 * transaction, runs one prepared statement, and marks success only if that statement returned
 * normally. The two delete statements are shared objects, acquired per call and released in
 * finally so that a later call can reuse them. The read copies every row, blobs included, into
 * memory at once.
 */
package com.samsung.android.shealthmonitor.ihrn.room;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.shealthmonitor.ihrn.data.IhrnCandidateRawData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnDataType;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnTachogramData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The type is stored by its name; the tachogram fills the hr_array, hr_indices, hr_length and
 * ppg_array columns as in IhrnRawDataDao_Impl.
 */
public final class IhrnCandidateRawDataDao_Impl implements IhrnCandidateRawDataDao {
	private final RoomDatabase __db;
	private final EntityInsertionAdapter<IhrnCandidateRawData> __insertionAdapterOfIhrnCandidateRawData;
	/**
	 * These compiled delete statements are reused between calls, so every acquire must be paired
	 * with a release.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDelete;
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public IhrnCandidateRawDataDao_Impl(RoomDatabase database) {
		__db = database;
		__insertionAdapterOfIhrnCandidateRawData = new EntityInsertionAdapter<IhrnCandidateRawData>(database) {
			public String createQuery() {
				// nullif maps an id of 0 to NULL, so an unsaved entity does not write 0 into mId.
				// OR ABORT turns a constraint conflict into an exception.
				return "INSERT OR ABORT INTO `IhrnCandidateRawData` (`type`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`,`hr_array`,`hr_indices`,`hr_length`,`ppg_array`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			public void bind(SupportSQLiteStatement stmt, IhrnCandidateRawData value) {
				// type must be non-null here; it is stored as its enum constant name and read back
				// with valueOf.
				stmt.bindString(1, value.getType().name());
				stmt.bindLong(2, value.getId());
				if (value.getUuid() == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindString(3, value.getUuid());
				}

				if (value.getDeviceUuid() == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, value.getDeviceUuid());
				}

				if (value.getPkgName() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getPkgName());
				}

				stmt.bindLong(6, value.getCreateTime());
				stmt.bindLong(7, value.getStartTime());
				stmt.bindLong(8, value.getUpdateTime());
				stmt.bindLong(9, value.getTimeOffset());
				if (value.getComment() == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindString(10, value.getComment());
				}

				IhrnTachogramData tachogramData = value.getTachogramData();
				// A null tachogram stores NULL in all four of its columns. A present one always
				// stores hr_length as a number, even 0. So a tachogram whose three arrays are all
				// null still round-trips as a non-null object carrying its length.
				if (tachogramData != null) {
					if (tachogramData.getHrArray() == null) {
						stmt.bindNull(11);
					} else {
						stmt.bindBlob(11, tachogramData.getHrArray());
					}

					if (tachogramData.getHrIndices() == null) {
						stmt.bindNull(12);
					} else {
						stmt.bindBlob(12, tachogramData.getHrIndices());
					}

					stmt.bindLong(13, (long) tachogramData.getHrLength());
					if (tachogramData.getPpgArray() == null) {
						stmt.bindNull(14);
					} else {
						stmt.bindBlob(14, tachogramData.getPpgArray());
					}
				} else {
					stmt.bindNull(11);
					stmt.bindNull(12);
					stmt.bindNull(13);
					stmt.bindNull(14);
				}
			}
		};
		__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
			public String createQuery() {
				// Both ends are inclusive.
				return "DELETE FROM IhrnCandidateRawData where ? <= update_time and update_time <= ?";
			}
		};
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
			public String createQuery() {
				return "DELETE FROM IhrnCandidateRawData";
			}
		};
	}

	/**
	 * Returns the new row id. If the insert throws, the transaction ends without success and the
	 * row is not kept.
	 */
	public long insert(final IhrnCandidateRawData data) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();

		long insertedId;
		try {
			insertedId = __insertionAdapterOfIhrnCandidateRawData.insertAndReturnId(data);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}

		return insertedId;
	}

	/**
	 * Removes rows whose update_time lies in the window. For example, delete(1000, 2000) removes
	 * rows at 1000, 1500 and 2000 and keeps rows at 999 and 2001. A start later than the end
	 * removes nothing. Only update_time is compared, with no time_offset added.
	 */
	public void delete(final long startTimeInMilliSec, final long endTimeInMilliSec) {
		__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		_stmt.bindLong(1, startTimeInMilliSec);
		_stmt.bindLong(2, endTimeInMilliSec);
		__db.beginTransaction();

		try {
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			// Runs even when the delete throws, so the shared statement is never left held.
			__preparedStmtOfDelete.release(_stmt);
		}
	}

	public void deleteAll() {
		__db.assertNotSuspendingTransaction();
		SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
		__db.beginTransaction();

		try {
			// Every row is removed by one statement. On failure the transaction ends without
			// success, so no row is removed.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteAll.release(_stmt);
		}
	}

	/**
	 * Returns all rows in no defined order. The query is released in finally, so each call
	 * acquires a new one.
	 */
	public List<IhrnCandidateRawData> getAllData() {
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IhrnCandidateRawData", 0);
		__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _statement, false, null);

		List<IhrnCandidateRawData> items;
		try {
			int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "mId");
			int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "datauuid");
			int _cursorIndexOfDeviceUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceuuid");
			int _cursorIndexOfPkgName = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg_name");
			int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
			int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "start_time");
			int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
			int _cursorIndexOfTimeOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "time_offset");
			int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
			int _cursorIndexOfHrArray = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_array");
			int _cursorIndexOfHrIndices = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_indices");
			int _cursorIndexOfHrLength = CursorUtil.getColumnIndexOrThrow(_cursor, "hr_length");
			int _cursorIndexOfPpgArray = CursorUtil.getColumnIndexOrThrow(_cursor, "ppg_array");
			List<IhrnCandidateRawData> _result = new ArrayList<>(_cursor.getCount());

			while (_cursor.moveToNext()) {
				IhrnTachogramData _tmpTachogramData;
				// The tachogram is null only when all four columns are NULL, which matches how
				// bind writes an absent tachogram.
				if (!_cursor.isNull(_cursorIndexOfHrArray) || !_cursor.isNull(_cursorIndexOfHrIndices) || !_cursor.isNull(_cursorIndexOfHrLength) || !_cursor.isNull(_cursorIndexOfPpgArray)) {
					_tmpTachogramData = new IhrnTachogramData();
					_tmpTachogramData.setHrArray(_cursor.isNull(_cursorIndexOfHrArray) ? null : _cursor.getBlob(_cursorIndexOfHrArray));
					_tmpTachogramData.setHrIndices(_cursor.isNull(_cursorIndexOfHrIndices) ? null : _cursor.getBlob(_cursorIndexOfHrIndices));
					// hr_length is read without an isNull check, because bind always writes it
					// whenever the tachogram exists.
					_tmpTachogramData.setHrLength(_cursor.getInt(_cursorIndexOfHrLength));
					_tmpTachogramData.setPpgArray(_cursor.isNull(_cursorIndexOfPpgArray) ? null : _cursor.getBlob(_cursorIndexOfPpgArray));
				} else {
					_tmpTachogramData = null;
				}

				IhrnCandidateRawData _item = new IhrnCandidateRawData();
				// valueOf throws IllegalArgumentException for a stored name with no matching
				// IhrnDataType constant. That ends the whole read, and no partial list is
				// returned.
				_item.setType(IhrnDataType.valueOf(_cursor.getString(_cursorIndexOfType)));
				_item.setId(_cursor.getLong(_cursorIndexOfId));
				_item.setUuid(_cursor.isNull(_cursorIndexOfUuid) ? null : _cursor.getString(_cursorIndexOfUuid));
				_item.setDeviceUuid(_cursor.isNull(_cursorIndexOfDeviceUuid) ? null : _cursor.getString(_cursorIndexOfDeviceUuid));
				_item.setPkgName(_cursor.isNull(_cursorIndexOfPkgName) ? null : _cursor.getString(_cursorIndexOfPkgName));
				_item.setCreateTime(_cursor.getLong(_cursorIndexOfCreateTime));
				_item.setStartTime(_cursor.getLong(_cursorIndexOfStartTime));
				_item.setUpdateTime(_cursor.getLong(_cursorIndexOfUpdateTime));
				_item.setTimeOffset(_cursor.getLong(_cursorIndexOfTimeOffset));
				_item.setComment(_cursor.isNull(_cursorIndexOfComment) ? null : _cursor.getString(_cursorIndexOfComment));
				_item.setTachogramData(_tmpTachogramData);
				_result.add(_item);
			}

			items = _result;
		} finally {
			_cursor.close();
			_statement.release();
		}

		return items;
	}

	/**
	 * This DAO uses no type converters, so the list is always empty.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
