// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

/**
 * One attribute as read from the file: its name and its value, a String[] or a flat primitive
 * array (float[], double[], int[], ...).
 */
public class Attribute {

    private final String name;
    private final Object value;

    public Attribute(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Object getValue() {
        return value;
    }
}
