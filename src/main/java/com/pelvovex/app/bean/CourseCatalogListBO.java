/*
 * Wraps a list of course type status entries. The getter returns the stored list reference itself,
 * and that reference is null until it is set.
 */
package com.pelvovex.app.bean;

import java.util.List;

public class CourseCatalogListBO {
  private List<CourseTypeStatusBO> courseCatalogList;

  public List<CourseTypeStatusBO> getCourseCatalogList() {
    return courseCatalogList;
  }

  public void setCourseCatalogList(List<CourseTypeStatusBO> courseCatalogList) {
    this.courseCatalogList = courseCatalogList;
  }
}
