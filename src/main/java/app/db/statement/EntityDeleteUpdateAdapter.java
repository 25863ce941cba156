/*
 * Binds entities to one of three Room write statements, chosen by kind: a delete from the apps
 * table by id, a full-row update of apps, or a full-row update of WorkSpec. Room compiles the SQL
 * returned by createQuery and then calls bind for each entity before running it. The placeholder
 * order in each query string must therefore match the positions that bind and bindEntity fill. The
 * same kind value drives createQuery, bind and bindEntity, which keeps each query paired with its
 * bindings.
 */
package app.db.statement;

import androidx.work.Constraints;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.work.Data;
import androidx.work.impl.model.WorkTypeConverters;
import kotlin.jvm.internal.Intrinsics;

import androidx.work.impl.model.WorkSpec;

import vault.gallery.lock.database.applock.apps;

public final class EntityDeleteUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    /**
     * Fixed at construction: 0 means delete an apps row, 1 means update an apps row, and any other
     * value means update a WorkSpec row.
     */
    public final int kind;
    public final Object target;

    public EntityDeleteUpdateAdapter(Object target, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final String createQuery() {
        // Placeholders are numbered left to right, so the trailing WHERE id placeholder is the
        // last one: position 4 in the apps update and position 28 in the WorkSpec update.
        switch (this.kind) {
            case 0:
                return "DELETE FROM `apps` WHERE `id` = ?";
            case 1:
                return "UPDATE OR ABORT `apps` SET `id` = ?,`state` = ?,`name` = ? WHERE `id` = ?";
            default:
                return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // Kinds 0 and 1 both pass apps rows to bindEntity, which switches on kind again to bind
        // either one value or four. Every other kind expects a WorkSpec, and any other entity type
        // fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                bindEntity(statement, (apps) entity);
                return;
            case 1:
                bindEntity(statement, (apps) entity);
                return;
            default:
                WorkSpec workSpec = (WorkSpec) entity;
                String id = workSpec.id;
                // Starts at 1 because the second out-of-quota ordinal has no assignment below and
                // must bind 1.
                int quotaValue = 1;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                // State and the enum-like columns are stored as the integers that
                // WorkTypeConverters produces.
                statement.bindLong(2, WorkTypeConverters.stateToInt(workSpec.state));
                String workerClassName = workSpec.workerClassName;
                if (workerClassName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, workerClassName);
                }
                String inputMergerClassName = workSpec.inputMergerClassName;
                if (inputMergerClassName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, inputMergerClassName);
                }
                // Input and output Data are serialized to byte arrays. A null result binds SQL
                // NULL instead of a blob.
                byte[] input = Data.toByteArrayInternal(workSpec.input);
                if (input == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindBlob(5, input);
                }
                byte[] output = Data.toByteArrayInternal(workSpec.output);
                if (output == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindBlob(6, output);
                }
                statement.bindLong(7, workSpec.initialDelay);
                statement.bindLong(8, workSpec.intervalDuration);
                statement.bindLong(9, workSpec.flexDuration);
                statement.bindLong(10, workSpec.runAttemptCount);
                int backoffPolicy = WorkTypeConverters.backoffPolicyToInt(workSpec.backoffPolicy) + 1;
                Intrinsics.checkNotNullParameter(backoffPolicy, "backoffPolicy");
                // enum values are held one-based; zero stands for null
                if (backoffPolicy != 0) {
                    // The ordinal equals the converter's result: 0 binds 0, 1 binds 1, and any
                    // other value throws NoWhenBranchMatchedException before the later columns are
                    // bound. For example, a converter result of 1 gives backoffPolicy 2, ordinal
                    // 1, and a bound value of 1.
                    int backoffOrdinal = backoffPolicy - 1;
                    int backoffValue;
                    if (backoffOrdinal == 0) {
                        backoffValue = 0;
                    } else if (backoffOrdinal != 1) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    } else {
                        backoffValue = 1;
                    }
                    statement.bindLong(11, backoffValue);
                    statement.bindLong(12, workSpec.backoffDelayDuration);
                    statement.bindLong(13, workSpec.lastEnqueueTime);
                    statement.bindLong(14, workSpec.minimumRetentionDuration);
                    statement.bindLong(15, workSpec.scheduleRequestedAt);
                    // Boolean flags are stored as 1 or 0.
                    statement.bindLong(16, workSpec.expedited ? 1L : 0L);
                    int outOfQuotaPolicy = WorkTypeConverters.outOfQuotaPolicyToInt(workSpec.outOfQuotaPolicy) + 1;
                    Intrinsics.checkNotNullParameter(outOfQuotaPolicy, "policy");
                    // This uses the same one-based step as the backoff policy. A converter result
                    // of 0 gives 1, ordinal 0, and binds 0.
                    if (outOfQuotaPolicy != 0) {
                        int quotaOrdinal = outOfQuotaPolicy - 1;
                        if (quotaOrdinal == 0) {
                            quotaValue = 0;
                        } else if (quotaOrdinal != 1) {
                            throw new kotlin.NoWhenBranchMatchedException();
                        }
                        statement.bindLong(17, quotaValue);
                        statement.bindLong(18, workSpec.getPeriodCount());
                        statement.bindLong(19, workSpec.getGeneration());
                        Constraints constraints = workSpec.constraints;
                        // Without constraints, all eight constraint columns from 20 to 27 are
                        // bound to NULL.
                        if (constraints != null) {
                            statement.bindLong(20, WorkTypeConverters.networkTypeToInt(constraints.getRequiredNetworkType()));
                            statement.bindLong(21, constraints.requiresCharging() ? 1L : 0L);
                            statement.bindLong(22, constraints.requiresDeviceIdle() ? 1L : 0L);
                            statement.bindLong(23, constraints.requiresBatteryNotLow() ? 1L : 0L);
                            statement.bindLong(24, constraints.requiresStorageNotLow() ? 1L : 0L);
                            statement.bindLong(25, constraints.getContentTriggerUpdateDelayMillis());
                            statement.bindLong(26, constraints.getContentTriggerMaxDelayMillis());
                            statement.bindBlob(27, WorkTypeConverters.setOfTriggersToByteArray(constraints.getContentUriTriggers()));
                        } else {
                            statement.bindNull(20);
                            statement.bindNull(21);
                            statement.bindNull(22);
                            statement.bindNull(23);
                            statement.bindNull(24);
                            statement.bindNull(25);
                            statement.bindNull(26);
                            statement.bindNull(27);
                        }
                        // The id is bound a second time for the WHERE clause. The update therefore
                        // targets the row whose id matches the entity's own id, and SET id writes
                        // that same value back.
                        String whereId = workSpec.id;
                        if (whereId == null) {
                            statement.bindNull(28);
                            return;
                        } else {
                            statement.bindString(28, whereId);
                            return;
                        }
                    } else {
                        // A converter result of -1 makes outOfQuotaPolicy 0 and reaches this throw
                        // null, which raises NullPointerException.
                        throw null;
                    }
                } else {
                    throw null;
                }
        }
    }

    /**
     * Kind 0 binds only the id for the DELETE. Every other kind binds id, state and name for SET,
     * then binds the id again as the fourth placeholder for WHERE. A null name binds SQL NULL.
     */
    public final void bindEntity(SupportSQLiteStatement statement, apps app) {
        switch (this.kind) {
            case 0:
                statement.bindLong(1, app.appId);
                return;
            default:
                statement.bindLong(1, app.appId);
                statement.bindLong(2, app.state);
                String name = app.name;
                if (name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, name);
                }
                statement.bindLong(4, app.appId);
                return;
        }
    }
}
