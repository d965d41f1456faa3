package apache.rio.kluas_update.bean;

import apache.rio.pets.bean.BaseEntity;

/** Envelope of the update check. */
public class DataModel<T> extends BaseEntity<T> {
}
