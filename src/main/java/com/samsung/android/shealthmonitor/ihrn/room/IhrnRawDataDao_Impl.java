/*
 * Stores and loads IhrnRawData rows in the IhrnRawData table through Room. The constructor
 * prepares one insertion adapter, one delete-by-entity adapter and three shared SQL delete
 * statements against the database it is given. insert and deleteByIhrnUuid each run one statement
 * inside their own transaction. selectByIhrnUuid reads matching rows and rebuilds each entity,
 * including its nested IhrnTachogramData, from the flat columns the insert writes.
 */
package com.samsung.android.shealthmonitor.ihrn.room;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.samsung.android.shealthmonitor.ihrn.data.IhrnRawData;
import com.samsung.android.shealthmonitor.ihrn.data.IhrnTachogramData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IhrnRawDataDao_Impl implements IhrnRawDataDao {
	/**
	 * Every statement and transaction in this class runs against this database.
	 */
	private final RoomDatabase __db;
	private final EntityInsertionAdapter<IhrnRawData> __insertionAdapterOfIhrnRawData;
	private final EntityDeletionOrUpdateAdapter<IhrnRawData> __deletionAdapterOfIhrnRawData;
	private final SharedSQLiteStatement __preparedStmtOfDelete;
	private final SharedSQLiteStatement __preparedStmtOfDeleteByIhrnUuid;
	private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

	public IhrnRawDataDao_Impl(RoomDatabase database) {
		__db = database;
		__insertionAdapterOfIhrnRawData = new EntityInsertionAdapter<IhrnRawData>(database) {
			public String createQuery() {
				// OR REPLACE makes a row whose key clashes with an existing one overwrite it
				// instead of failing. nullif(?, 0) writes an id of 0 as NULL, so an item whose id
				// is 0 is never stored with id 0.
				return "INSERT OR REPLACE INTO `IhrnRawData` (`ihrn_datauuid`,`mId`,`datauuid`,`deviceuuid`,`pkg_name`,`create_time`,`start_time`,`update_time`,`time_offset`,`comment`,`hr_array`,`hr_indices`,`hr_length`,`ppg_array`) VALUES (?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
			}

			public void bind(SupportSQLiteStatement stmt, IhrnRawData value) {
				if (value.getIhrnDataUuid() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getIhrnDataUuid());
				}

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

				// The tachogram object is flattened into columns 11 to 14. A null tachogram writes
				// NULL to all four, which selectByIhrnUuid reads back as a null tachogram.
				IhrnTachogramData tachogramData = value.getTachogramData();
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
		__deletionAdapterOfIhrnRawData = new EntityDeletionOrUpdateAdapter<IhrnRawData>(database) {
			public String createQuery() {
				// Deletes only by the mId key, so the entity's other fields play no part in which
				// row goes.
				return "DELETE FROM `IhrnRawData` WHERE `mId` = ?";
			}

			public void bind(SupportSQLiteStatement stmt, IhrnRawData value) {
				stmt.bindLong(1, value.getId());
			}
		};
		__preparedStmtOfDelete = new SharedSQLiteStatement(database) {
			public String createQuery() {
				// Both bounds test create_time plus time_offset, and the range includes its start
				// but not its end. With bounds 1000 and 2000, a row with create_time 900 and
				// time_offset 100 sums to 1000 and is deleted. A row summing to 2000 is kept.
				String query = "DELETE FROM IhrnRawData WHERE create_time + time_offset >= ? AND create_time + time_offset < ?";
				return query;
			}
		};
		__preparedStmtOfDeleteByIhrnUuid = new SharedSQLiteStatement(database) {
			public String createQuery() {
				// In SQLite a NULL parameter compared with == gives NULL rather than true, so
				// binding null here deletes no rows.
				String query = "DELETE FROM IhrnRawData where ihrn_datauuid == ?";
				return query;
			}
		};
		__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
			public String createQuery() {
				String query = "DELETE FROM IhrnRawData";
				return query;
			}
		};
	}

	public long insert(final IhrnRawData item) {
		// Room throws here if the call is made inside a suspending (coroutine) transaction.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();

		long insertedId;
		try {
			// Returns the row id of the inserted or replacing row. If the insert throws,
			// endTransaction runs without setTransactionSuccessful, so the write is rolled back
			// and nothing is returned.
			insertedId = __insertionAdapterOfIhrnRawData.insertAndReturnId(item);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}

		return insertedId;
	}

	public void deleteByIhrnUuid(final String ihrnUuid) {
		__db.assertNotSuspendingTransaction();
		// The shared statement is reused across calls. It is released in the finally block so the
		// next caller can acquire it even after a failure.
		SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByIhrnUuid.acquire();
		if (ihrnUuid == null) {
			_stmt.bindNull(1);
		} else {
			_stmt.bindString(1, ihrnUuid);
		}

		__db.beginTransaction();

		try {
			// The count of deleted rows is discarded; zero matches is not treated as an error.
			_stmt.executeUpdateDelete();
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
			__preparedStmtOfDeleteByIhrnUuid.release(_stmt);
		}

	}

	public List<IhrnRawData> selectByIhrnUuid(final String ihrnUuid) {
		// The query takes one parameter, and the same NULL rule as the delete applies: a null uuid
		// returns an empty list.
		RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM IhrnRawData where ihrn_datauuid == ?", 1);
		if (ihrnUuid == null) {
			_statement.bindNull(1);
		} else {
			_statement.bindString(1, ihrnUuid);
		}

		__db.assertNotSuspendingTransaction();
		Cursor _cursor = DBUtil.query(__db, _statement, false, (CancellationSignal) null);

		List<IhrnRawData> items;
		try {
			// Column positions are looked up by name once, before the row loop. A missing column
			// throws before any entity is built.
			int _cursorIndexOfIhrnDataUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "ihrn_datauuid");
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
			// The list is sized to the cursor's row count, so no resizing happens while rows are
			// added.
			List<IhrnRawData> _result = new ArrayList<>(_cursor.getCount());

			while (_cursor.moveToNext()) {
				IhrnTachogramData _tmpTachogramData;
				// A tachogram is created when any one of its four columns is non-null. For
				// example, a row with only ppg_array set still gets a tachogram whose other blobs
				// are null.
				if (!_cursor.isNull(_cursorIndexOfHrArray) || !_cursor.isNull(_cursorIndexOfHrIndices) || !_cursor.isNull(_cursorIndexOfHrLength) || !_cursor.isNull(_cursorIndexOfPpgArray)) {
					_tmpTachogramData = new IhrnTachogramData();
					_tmpTachogramData.setHrArray(_cursor.isNull(_cursorIndexOfHrArray) ? null : _cursor.getBlob(_cursorIndexOfHrArray));
					_tmpTachogramData.setHrIndices(_cursor.isNull(_cursorIndexOfHrIndices) ? null : _cursor.getBlob(_cursorIndexOfHrIndices));
					// hr_length is read without a null check, unlike the three blob columns.
					_tmpTachogramData.setHrLength(_cursor.getInt(_cursorIndexOfHrLength));
					_tmpTachogramData.setPpgArray(_cursor.isNull(_cursorIndexOfPpgArray) ? null : _cursor.getBlob(_cursorIndexOfPpgArray));
				} else {
					_tmpTachogramData = null;
				}

				IhrnRawData _item = new IhrnRawData();
				// Every nullable text column is checked with isNull first, so a SQL NULL becomes a
				// Java null rather than whatever getString returns.
				_item.setIhrnDataUuid(_cursor.isNull(_cursorIndexOfIhrnDataUuid) ? null : _cursor.getString(_cursorIndexOfIhrnDataUuid));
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
			// The cursor is closed and the pooled query released even when mapping throws, so the
			// query object can be reused.
			_cursor.close();
			_statement.release();
		}

		return items;
	}

	/**
	 * No type converters are needed because every field maps to a SQLite integer, text or blob
	 * column.
	 */
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}
}
