// Stands in for the HDF-Java 2 object API (ncsa.hdf.*): only the members this project calls, doing
// the work through Debian's hdf.hdf5lib.
package ncsa.hdf.object.h5;

import hdf.hdf5lib.H5;
import hdf.hdf5lib.HDF5Constants;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.HObject;

/**
 * An HDF5 file. new H5File(path) is read-write; open() keeps the file open until close(), and may
 * be called again after close(). Work on a file that is not open uses another open H5File of the
 * same file if there is one, else opens the file for that call only. Open files are kept by
 * absolute path for this, since HDF5 refuses a read-write open of a file the process holds
 * read-only; a read-only handle is reopened read-write when a write needs it.
 */
public class H5File extends FileFormat {

    private static final Map<String, List<H5File>> OPEN_FILES = new HashMap<>();

    private final int access;
    private long fid = -1;
    private boolean writable;

    /** Work on an open file id. */
    public interface Work<T> {
        T run(long fid) throws Exception;
    }

    public H5File(String path) {
        this(path, WRITE);
    }

    public H5File(String path, int access) {
        super(path);
        this.access = access;
    }

    @Override
    public FileFormat createInstance(String path, int access) throws Exception {
        return new H5File(path, access);
    }

    @Override
    public FileFormat open(String path, int access) throws Exception {
        return new H5File(path, access);
    }

    /** Opens the file if it is not open. The 64-bit HDF5 id does not fit an int: 0 means open. */
    public int open() throws Exception {
        synchronized (OPEN_FILES) {
            if (fid < 0) {
                fid = openFile(access != READ);
                writable = access != READ;
                OPEN_FILES.computeIfAbsent(key(getPath()), k -> new ArrayList<>()).add(this);
            }
            return 0;
        }
    }

    public boolean isOpen() {
        synchronized (OPEN_FILES) {
            return fid >= 0;
        }
    }

    @Override
    public void close() throws HDF5Exception {
        synchronized (OPEN_FILES) {
            if (fid < 0) {
                return;
            }
            try {
                H5.H5Fclose(fid);
            } catch (Exception ex) {
                throw new HDF5Exception(ex);
            } finally {
                fid = -1;
                String k = key(getPath());
                List<H5File> list = OPEN_FILES.get(k);
                if (list != null) {
                    list.removeIf(x -> x == this);
                    if (list.isEmpty()) {
                        OPEN_FILES.remove(k);
                    }
                }
            }
        }
    }

    /**
     * Runs the work on this file: on its own id if open, else on another open H5File of the same
     * file, else on an id opened (read-write if write) for this call and closed after it.
     */
    public <T> T call(boolean write, Work<T> work) throws HDF5Exception {
        synchronized (OPEN_FILES) {
            H5File open = isOpen() ? this : findOpen(getPath());
            if (open != null) {
                return run(work, write ? open.writableFID() : open.fid);
            }
            long id = openFile(write);
            try {
                return run(work, id);
            } finally {
                try {
                    H5.H5Fclose(id);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /** The group or dataset at the path, or null if there is none. */
    public HObject get(String path) throws Exception {
        return call(false, id -> H5Support.object(this, id, path));
    }

    /** A tree node whose user object is the root group. */
    public TreeNode getRootNode() {
        return new DefaultMutableTreeNode(new H5Group(this, "/"));
    }

    /** An open H5File of the file at the path, read-write ones first, or null. */
    public static H5File findOpen(String path) {
        synchronized (OPEN_FILES) {
            List<H5File> list = OPEN_FILES.get(key(path));
            if (list == null) {
                return null;
            }
            for (H5File f : list) {
                if (f.writable) {
                    return f;
                }
            }
            return list.get(0);
        }
    }

    private static <T> T run(Work<T> work, long id) throws HDF5Exception {
        try {
            return work.run(id);
        } catch (HDF5Exception ex) {
            throw ex;
        } catch (Exception ex) {
            throw new HDF5Exception(ex);
        }
    }

    /** The id of this open file, reopened read-write first if it was opened read-only. */
    private long writableFID() throws HDF5Exception {
        if (!writable) {
            try {
                H5.H5Fclose(fid);
            } catch (Exception ex) {
                throw new HDF5Exception(ex);
            }
            fid = -1;
            try {
                fid = openFile(true);
                writable = true;
            } finally {
                if (fid < 0) {
                    fid = openFile(false);
                }
            }
        }
        return fid;
    }

    private long openFile(boolean write) throws HDF5Exception {
        long fapl = -1;
        try {
            fapl = H5.H5Pcreate(HDF5Constants.H5P_FILE_ACCESS);
            // Strong close: closing the file releases it even if an object id were left open.
            H5.H5Pset_fclose_degree(fapl, HDF5Constants.H5F_CLOSE_STRONG);
            return H5.H5Fopen(getAbsolutePath(), write ? HDF5Constants.H5F_ACC_RDWR : HDF5Constants.H5F_ACC_RDONLY, fapl);
        } catch (Exception ex) {
            throw new HDF5Exception("Cannot open " + getAbsolutePath() + ": " + ex.getMessage());
        } finally {
            H5Support.closeP(fapl);
        }
    }

    private static String key(String path) {
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }
}
