package View;

/**
 * A sectional of the declaration's Include block, as a node of the IncludeTree.
 */
public class Sectionnal {
}
