/*
 * Picks a dispatch table from the kind byte: kind 1 gets a DirectDispatchTable, and any other kind
 * gets a SharedHandler built with kind 28.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class DispatcherHolder {
		public final DispatchTable dispatcher;

		public DispatcherHolder(byte arg) {
			this.kind = arg;
			
			switch (this.kind) {
			case 1:{
				this.dispatcher = new DirectDispatchTable();
				new ConcurrentHashMap();
				new CacheHelper();
				break;
			} default:{
				dispatcher = new SharedHandler((byte)28);
				new ConcurrentHashMap();
				break;
			} }

		}
		
		public final byte kind;
	}
