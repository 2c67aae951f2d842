/*
 * Plain bean filled from API responses and from CourseModel rows. isMyCourse and sortOrder
 * describe the stored list and are kept by CourseModel.saveCourse when an API copy replaces a row.
 */
package com.veltaren.android.dao.model;

/**
 * A course as the API returns it and as CourseModel stores it.
 */
public class Course {
  private long id;
  private String title;
  private String localPriceCurrencyCode;
  /**
   * Boxed so that a NULL column stays null instead of becoming zero.
   */
  private Long localPriceAmountMicros;
  private boolean isMyCourse;
  /**
   * May be null; CourseModel's ordering puts null entries first.
   */
  private Integer sortOrder;

  public long getId() { return id; }
  public void setId(long id) { this.id = id; }
  public String getTitle() { return title; }
  public void setTitle(String title) { this.title = title; }
  public String getLocalPriceCurrencyCode() { return localPriceCurrencyCode; }
  public void setLocalPriceCurrencyCode(String code) { this.localPriceCurrencyCode = code; }
  public Long getLocalPriceAmountMicros() { return localPriceAmountMicros; }
  public void setLocalPriceAmountMicros(Long micros) { this.localPriceAmountMicros = micros; }
  public boolean isMyCourse() { return isMyCourse; }
  public void setIsMyCourse(boolean isMyCourse) { this.isMyCourse = isMyCourse; }
  public Integer getSortOrder() { return sortOrder; }
  public void setSortOrder(Integer sortOrder) { this.sortOrder = sortOrder; }
}
