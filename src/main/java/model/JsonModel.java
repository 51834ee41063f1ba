package model;

/**
 * Marker for classes that are read from JSON (see com.hm.utils.toDataClazz).
 */
public interface JsonModel {
}
