/*
 * Marker interface with no methods, implemented by AppRecordStore and RecordStoreImpl.
 */
package com.raldabex.module.download.store.api;

public interface RecordStore {
}
