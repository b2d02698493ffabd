// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls.
package ncsa.hdf.object;

import java.util.List;

/**
 * An object that carries attributes.
 */
public interface DataFormat {

    /** The object's attributes, as {@link Attribute}s. */
    List getMetadata() throws Exception;
}
