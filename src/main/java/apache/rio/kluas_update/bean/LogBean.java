package apache.rio.kluas_update.bean;

import apache.rio.pets.bean.BaseEntity;

/** Envelope of the launch-log upload. */
public class LogBean<T> extends BaseEntity<T> {
}
