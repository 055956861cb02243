package unnamed;

/**
 * Helper that a course selection list holds for its rows. The list creates it and keeps it; no
 * row calls it yet.
 */
public class CourseSelectionHelper {
}
