package com.torvatro.shim.db;

/**
 * The core's local database: parameterised SQL statements and queries on one database file.
 */
public interface SqlDataBase {

    /** Runs a statement with its ? parameters bound in order. */
    void execute(String sql, Object[] args);

    /** Runs a query with its ? parameters; each row is an array of column values. */
    java.util.List<Object[]> query(String sql, String[] args);

    void close();
}
