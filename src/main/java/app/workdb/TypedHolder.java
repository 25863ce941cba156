/*
 * Holder whose int type selects a role, and whose data and extra fields are cast by each method to
 * the objects that role needs. Roles include a size-keyed bitmap pool (KeyPool plus GroupedMap), a
 * linked chain with head and tail, a round-robin subchannel state listener, dependency queries on
 * a Database, a WorkId-to-RunToken map locked on data, scheduled-task cancellation and an intent
 * launcher. Each method assumes the layout built by its matching constructor; calling it on a
 * holder built otherwise fails at the cast.
 */
package app.workdb;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;

import com.google.common.base.Preconditions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.logging.Logger;

import balancer.Ref;
import balancer.RoundRobinBalancer;
import bitmappool.ArrayStore;
import bitmappool.BitmapStore;
import bitmappool.SelectableAdapter;
import bitmappool.SizeKey;
import bitmaps.BitmapHandle;
import chain.ChainNode;
import checks.Intrinsics;
import collections.CollectionUtils2;
import compat.ContextHelper;
import core.ActivityHelper;
import encode.EncodeOptions;
import encode.FakeIconViewHolder;
import errors.Errors;
import app.coroutines.ActivityUtils;
import app.misc.MultiRoleHandler;
import permission.KeyPool;
import pools.ObjectPool;
import resource.ResourceHolder;
import rpc.AddressGroup;
import rpc.AttributeSet;
import rpc.CallContext;
import rpc.ChannelState;
import rpc.ChannelStateInfo;
import rpc.Connection;
import rpc.ScheduledTask;
import rpc.StateListener;
import signals.AppThemeAdapter;
import storage.Database;
import storage.MediaAdapter;
import util.BitmapUtil;
import work.RunToken;

public final class TypedHolder implements AppThemeAdapter, SelectableAdapter, FakeIconViewHolder, StateListener {
  // Selects which role this holder plays; data and extra are interpreted accordingly.
  public int type = 0;
  /**
   * Primary slot, for example the KeyPool, the chain head, the Database or the lock object for the
   * run-token map.
   */
  public Object data;
  /**
   * Secondary slot, for example the GroupedMap of bitmaps, the chain tail or the
   * WorkId-to-RunToken map.
   */
  public Object extra;
  public TypedHolder(int n, Object data, Object extra) {
    this.type = n;
	this.data = data;
	this.extra = extra;
  }
  /**
   * Sets type 5 only; data and extra stay null.
   */
  public TypedHolder(AppListViewHolder holder) {
    this.type = 5;
  }
  public TypedHolder(SurfaceHolder holder) {
    type = 13;
	if (holder == null)
      throw new IllegalArgumentException("surfaceHolder may not be null");
	data = holder;
  }
  /**
   * type stays 0; data is the Database read by the dependency queries below.
   */
  public TypedHolder(Database database) {
    this.data = database;
	this.extra = new DependencyInsertion(this, database, 0);
  }
  /**
   * Unlike the SurfaceHolder constructor, the texture is stored in extra, not data.
   */
  public TypedHolder(SurfaceTexture texture) {
    type = 13;
	if (texture == null)
      throw new IllegalArgumentException("surfaceTexture may not be null");
	extra = texture;
  }
  /**
   * The int is ignored; type 16 is set again after delegating.
   */
  public TypedHolder(FolderAdapter folder, int n) {
    this(folder);
    type = 16;
  }
  public TypedHolder(FolderAdapter folder) {
    type = 16;
	data = folder.url;
	extra = new MultiRoleHandler(folder.delegate, 0);
  }
  /**
   * Argument order is crossed: the first argument goes to extra and the second to data.
   */
  public TypedHolder(Object data, Object extra, int n) {
    this.type = n;
	this.extra = data;
	this.data = extra;
  }
  /**
   * n2 is ignored. Type 9 builds the bitmap-pool layout, 19 a LinkedList and HashMap, 18 goes to
   * Errors.fail, 22 leaves both fields null, and any other value gets an Object lock with a
   * LinkedHashMap, the shape the WorkId methods expect.
   */
  public TypedHolder(int n, int n2) {
    this.type = n;
	if (n != 9) {
      if (n != 22)
        if (n != 18)
          if (n != 19) {
            this.data = new Object();
        	this.extra = new LinkedHashMap();
          } else {
            this.data = new LinkedList();
        	this.extra = new HashMap();
          }
        else {
          Errors.fail();
          throw null;
        }
	}
    else {
      this.data = new KeyPool(0);
	  this.extra = new GroupedMap(9);
    }
  }
  public TypedHolder(ScheduledTask runnable, ScheduledFuture future, int n) {
    this(runnable, future);
    type = 15;
  }
  
  /**
   * Both arguments are checked first, so a null one throws with its name before any field is set.
   */
  public TypedHolder(ScheduledTask runnable, ScheduledFuture future) {
    this.type = 15;
	this.data = Preconditions.checkNotNull(runnable, "runnable");
	this.extra = Preconditions.checkNotNull(future, "future");
  }
  
  /**
   * The argument is not read; the holder is built as by the int constructor with type 14.
   */
  public TypedHolder(FakeIconAdapter callable) {
    this(0);
    this.type = 14;
  }
  public TypedHolder(int n) {
    type = 14;
	Logger logger = CallContext.logger;
	// toString returns this string for type 14.
	this.data = "opencensus-trace-span-key";
    this.extra = null;
  }
  
  @Override
  public String toString() {
    switch (type) {
      case 14:
        return (String) this.data;
      case 16:
        return "Request{url=" + this.data + "}";
      case 9:
        return "AttributeStrategy:\n  " + this.extra;
      default:
        return super.toString();
    }
  }
  /**
   * Needs the type-9 layout. The bitmap is filed in the GroupedMap under a pooled SizeKey of its
   * width, height and config, so obtainBitmap with the same three values looks up the same key.
   */
  @Override
  public void recordBitmap(Bitmap bitmap) {
    ObjectPool keyPool = (KeyPool) this.data;
	
	int n = bitmap.getWidth();
	int n2 = bitmap.getHeight();
    Bitmap.Config config = bitmap.getConfig();
    SizeKey key = (SizeKey) keyPool.acquire();
	key.width = n;
	key.height = n2;
	key.config = config;
	GroupedMap groupedMap = (GroupedMap) this.extra;
	groupedMap.put(key, bitmap);
  }
  @Override
  public Bitmap obtainBitmap(int n, int n2, Bitmap.Config config) {
    SizeKey key = (SizeKey) ((KeyPool) this.data).acquire();
	key.width = n;
	key.height = n2;
	key.config = config;
    return (Bitmap) ((GroupedMap) extra).get(key);
  }
  
  @Override
  public String toKey(Bitmap bitmap) {
    return TypedHolder.formatBitmapInfo(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
  }
  @Override
  public void cancelTransition() {
    ((androidx.transition.w_2) data).cancel();
  }
  @Override
  public String getBitmapInfo(int width, int height, Bitmap.Config config) {
    return TypedHolder.formatBitmapInfo(width, height, config);
  }
  @Override
  public int sizeOf(Bitmap bitmap) {
    return BitmapUtil.getBitmapByteSize(bitmap);
  }
  /**
   * Appends nb to a singly linked chain with the head in data and the tail in extra. On an empty
   * chain nb becomes both; for A then B, A.next becomes B and B is the new tail.
   */
  public void addToChain(ChainNode nb) {
    if ((ChainNode) this.data == null) {
      this.data = nb;
	}
    ChainNode nb2 = (ChainNode) this.extra;
	if (nb2 != null)
      nb2.next = nb;
    this.extra = nb;
  }
  /**
   * Needs the balancer in extra and the subchannel connection in data. Updates are dropped once
   * the balancer's map no longer maps this connection's addresses, taken with empty attributes, to
   * this same connection.
   */
  @Override
  public void onStateChange(ChannelStateInfo stateInfo) {
    RoundRobinBalancer roundRobin;
  	ChannelState transientFailure;
  	ChannelState idle;
  	ChannelState state;
  	Ref ref;
  	AddressGroup addressGroup;
  	roundRobin = (RoundRobinBalancer) this.extra;
  	Connection connection = (Connection) this.data;
  	HashMap map = roundRobin.subchannels;
  	addressGroup = connection.getAddresses();
  	if (map.get(new AddressGroup(addressGroup.addresses, AttributeSet.EMPTY)) != connection)
      return;
  	transientFailure = ChannelState.TRANSIENT_FAILURE;
    idle = ChannelState.IDLE;
    state = stateInfo.state;
  	// Failure or idle asks the helper to re-resolve; idle also asks the connection to reconnect,
  	// and both happen even if the state is not stored below.
  	if (state == transientFailure || state == idle)
      roundRobin.helper.refreshResolution();
  	state = stateInfo.state;
    if (state == idle)
      connection.requestConnection();
    ref = RoundRobinBalancer.getStateInfoRef(connection);
    ChannelStateInfo current = (ChannelStateInfo) ref.value;
    // While the stored state is TRANSIENT_FAILURE, CONNECTING and IDLE updates are not stored, so
    // failure keeps being reported until some other state arrives.
    if (current.state.equals(transientFailure)) {
        if (state.equals(ChannelState.CONNECTING))
    	  return;
        if (state.equals(idle))
          return;
    }
  	// The new state is stored before updateState so the balancer recomputes from it.
  	ref.value = stateInfo;
  	roundRobin.updateState();
  }
  @Override
  public boolean writeResource(Object obj, File file, EncodeOptions options)
  {
    ResourceHolder resource = (ResourceHolder) obj;
	// The drawable's bitmap is wrapped with the BitmapStore in data, and encoding is done by the
	// encoder in extra.
	return ((FakeIconViewHolder) extra).writeResource(new BitmapHandle(((BitmapDrawable) resource.get()).getBitmap(), (BitmapStore) data), file, options);
  }
  public boolean hasEntry(WorkId id) {
    // Every WorkId method locks on data, so reads and writes of the map in extra do not
    // interleave.
    synchronized (data) {
      return ((Map) this.extra).containsKey(id);
    }
  }
  /**
   * The flag is set before cancel(false); with mayInterruptIfRunning false, a run already in
   * progress is not interrupted.
   */
  public void cancelTask() {
    ((ScheduledTask) data).cancelled = true;
    ((ScheduledFuture) extra).cancel(false);
  }
  @Override
  public int computeSize(EncodeOptions options) {
    return ((FakeIconViewHolder) extra).computeSize(options);
  }

  public static String formatBitmapInfo(int width, int height, Bitmap.Config config) {
    return "[" + width + "x" + height + "], " + config;
  }
  /**
   * Returns the work_spec_id of each row whose prerequisite_id matches the argument, that is, the
   * work specs depending on it. A null argument binds SQL NULL, which equals nothing, so the list
   * is empty.
   */
  public ArrayList getPrerequisiteIds(String string) {
    MediaAdapter roomSQLiteQuery;
    Cursor query;
    ArrayList list;
    roomSQLiteQuery = MediaAdapter.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
	if (string == null) {
      roomSQLiteQuery.bindNull(1);
	} else {
      roomSQLiteQuery.bindString(1, string);
	}
	((Database) this.data).ensureQueryAllowed();
	query = ActivityUtils.query((Database) this.data, roomSQLiteQuery, false);
    try{
	   list = new ArrayList(query.getCount());
       while (query.moveToNext()) {
	     // A NULL column is added as null, not skipped.
	     string = query.isNull(0) ? null : query.getString(0);
		 list.add(string);
	   }
    } finally {
	   query.close();
	   roomSQLiteQuery.release();
    }
	return list;
  }
  public boolean hasNoPendingPrerequisites(String string) {
    MediaAdapter roomSQLiteQuery;
    Cursor query;
    // COUNT(*)=0 yields 1 only when no dependency of this work spec points at a work spec whose
    // state is not 2.
    roomSQLiteQuery = MediaAdapter.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
	if (string == null) {
      roomSQLiteQuery.bindNull(1);
	} else {
      roomSQLiteQuery.bindString(1, string);
	}
	((Database) this.data).ensureQueryAllowed();
	Database database = (Database) this.data;
	query = ActivityUtils.query(database, roomSQLiteQuery, false);
	try{
      // An empty cursor counts as false.
      if (query.moveToFirst() ? query.getInt(0) != 0 : false) {
        return true;
	  } 
    } finally {
	  query.close();
	  roomSQLiteQuery.release();
    }
	return false;
  }
  public void startIntent(Context context, Uri uri) {
    ((Intent) data).setData(uri);
    Intent intent = (Intent) data;
	Bundle b = (Bundle) extra;
	Object lock = ContextHelper.lock;
	ActivityHelper.startActivity(context, intent, b);
  }

  /**
   * Takes an array from the ArrayStore in extra when one is set, otherwise allocates a new one of
   * length n.
   */
  public byte[] allocateBytes(int n) {
    Object pool = extra;
    if ((ArrayStore) pool != null) {
      return (byte[]) ((ArrayStore) pool).get(n, byte[].class);
    } else {
      return new byte[n];
    }

  }
  /**
   * Returns the removed token, or null if the id had none.
   */
  public RunToken removeEntry(WorkId id) {
    RunToken token;
    Intrinsics.checkNotNull(id, "id");
	synchronized (data) {
      token = (RunToken) ((Map) this.extra).remove(id);
	}
	return token;
  }

  @Override
  public Bitmap removeLast() {
    return (Bitmap) ((GroupedMap) this.extra).removeLast();
  }
      
  /**
   * Matches are collected first and removed in a second loop, because removing through the map
   * during its entrySet iteration would throw ConcurrentModificationException. Tokens come back in
   * the map's iteration order; the list is empty if nothing matches.
   */
  public List removeAllForWorkSpec(String str) {
    Intrinsics.checkNotNull(str, "workSpecId");
	synchronized (this.data) {
	  Map<WorkId, RunToken> map = (Map<WorkId, RunToken>) this.extra;
	  LinkedHashMap<WorkId, RunToken> matching = new LinkedHashMap<WorkId, RunToken>();
      for (Map.Entry<WorkId, RunToken> next : map.entrySet()) {
        if (Intrinsics.areEqual(next.getKey().workSpecId, str)) {
          matching.put(next.getKey(), next.getValue());
		}
	  }
      for (WorkId id : matching.keySet()) {
        ((Map) this.extra).remove(id);
	  }
      return CollectionUtils2.toList((Iterable) matching.values());
	}
  }
    
  /**
   * Holding the lock across get and put means two callers for the same id receive the same token.
   */
  public RunToken getOrCreate(WorkId id) {
    RunToken token;
    synchronized (data) {
      token = (RunToken) ((Map) this.extra).get(id);
      if (token == null) {
        token = new RunToken(id);
        ((Map) extra).put(id, token);
      }
	}
    return token;
  }
}
