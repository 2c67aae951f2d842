/*
 * The nested Visitor and Country mirror nested objects of the getVisitHash response. Any of the
 * three fields stays null when the body leaves it out.
 */
package com.veltaren.android.dao.model;

/**
 * The visit hash the API hands out, with its visitor and country.
 */
public class Visit {
  private String hash;
  private Visitor visitor;
  private Country country;

  public String getHash() { return hash; }
  public Visitor getVisitor() { return visitor; }
  public Country getCountry() { return country; }

  public static class Visitor {
    private String hash;

    public String getHash() { return hash; }
  }

  public static class Country {
    private String id;

    public String getId() { return id; }
  }
}
