/*
 * Reads and writes distributed acoustic (DAS), distributed temperature (DTS) and tool sensor data
 * in an HDF5 file whose groups follow the layout
 * /project/Wells/well/Wellbores/wellbore/dataType/uid. Most methods only build such a path string
 * and pass it to static HDF helper classes, which do the file work. Settings, annotations,
 * bookmarks and 2D plot images are kept as string datasets, and most of their savers delete the
 * old dataset before writing the new one. Two file targets are in play: the path in hdf_FilePath,
 * which is set through the synchronized singleton accessor and overwritten on each call, and the
 * active project's HDF file, which the image, range and some group-creation methods use. Several
 * readers use the active project's already-open handle when it is open and reopen by path
 * otherwise. Separate helpers turn an 8-bit indexed image and an RGB palette into a PNG file.
 */
package com.prinonex.petrabytes.io;

import com.prinonex.data.PB_LogDiscriptor;
import com.prinonex.dataorg.DataSeries;
import com.prinonex.hdf.examples.H5_StringDataset_Example;
import com.prinonex.hdf.io.mod.PrinonexHDF_FileIO2;
import com.prinonex.hdf.io.time.PrinonexHDF_FileIO;
import com.prinonex.petrabytes.dataorg.PetraBytes_Manager;
import com.prinonex.petrabytes.dataorg.PetraBytes_Project;
import com.prinonex.ui.util.PerformanceUtils;
import com.prinonex.unitsystem.UOM;
import com.prinonex.unitsystem.UOMRegistry;
import com.prinonex.xkria.trendanalysis.dataorg.TrendAnalysisData;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.tree.DefaultMutableTreeNode;

import ncsa.hdf.hdf5lib.exceptions.HDF5Exception;
import ncsa.hdf.object.Attribute;
import ncsa.hdf.object.FileFormat;
import ncsa.hdf.object.Group;
import ncsa.hdf.object.HObject;
import ncsa.hdf.object.h5.H5File;
import ncsa.hdf.object.h5.H5ScalarDS;

import org.openide.util.Exceptions;

/**
 * Adds the sensor-data group layout to the parent log I/O manager and relies on the parent for
 * openHDFFileAndGetGroup, updateDASLogDataToWellBore and addAttributeToNode, which are called here
 * but not declared in this class.
 */
public class PB_SensorData_IO_Manager extends PB_Log_IO_Manager {

	/**
	 * HDF file path used by every method that takes no explicit H5File and does not look up the
	 * active project. Because getInstance rewrites it, each holder of the shared instance sees the
	 * path from the latest call.
	 */
	private String hdf_FilePath;
	/**
	 * Shared instance handed out by getInstance. The constructor is public, so other instances can
	 * still be created and each keeps its own path.
	 */
	private static PB_SensorData_IO_Manager _singleton;

	/**
	 * Attribute on an image dataset that holds a float pair read as [min, max] by the value-range
	 * getters.
	 */
	public static final String VALUES_RANGE = "VALUES_RANGE";
	/**
	 * Attribute holding a float pair read as [start depth, stop depth].
	 */
	public static final String DEPTHS_RANGE = "DEPTHS_RANGE";
	/**
	 * Attribute holding a string pair read as [start time, stop time].
	 */
	public static final String TIMES_RANGE = "TIMES_RANGE";
	/**
	 * Attribute holding a float pair read as [width, height]. The values are truncated to int when
	 * read.
	 */
	public static final String IMAGE_DIMENSION = "IMAGE_DIMENSION";

	public PB_SensorData_IO_Manager(String hdf_FilePath) {
		super(hdf_FilePath);
		this.hdf_FilePath = hdf_FilePath;
	}

	/**
	 * The instance is created lazily on the first call, and each call then points it at the given
	 * path. For example, getInstance("a.h5") followed by getInstance("b.h5") returns the same
	 * object, now working on b.h5.
	 */
	public static synchronized PB_SensorData_IO_Manager getInstance(
			String Hdf_FilePath) {
		if (_singleton == null) {
			_singleton = new PB_SensorData_IO_Manager(Hdf_FilePath);
		}
		_singleton.hdf_FilePath = Hdf_FilePath;

		return _singleton;
	}

	/**
	 * Loads the image dataset through the helper that takes the dataset name, converts its 16-bit
	 * samples to bytes, and writes a PNG using the palette. It returns without writing anything
	 * when the helper yields no pixel data.
	 */
	public void saveHDFDataToPNGFile(String dsName, String rootGroup,
			String imageName, String fileName, byte[][] palette) {

		H5ScalarDS dataset = PrinonexHDF_FileIO.getImageObject(dsName, rootGroup,
				imageName);

		short[] imageData1 = PrinonexHDF_FileIO
				.getImage1DArrayFromImageData(dataset);
		if (imageData1 == null)
			return;
		// Each short is narrowed to a byte, so only its low 8 bits survive. For example, 300
		// becomes 44, and 255 becomes the byte -1, which the indexed colour model treats as
		// palette entry 255.
		byte[] imageData = new byte[imageData1.length];
		for (int i = 0; i < imageData1.length; i++) {
			imageData[i] = (byte) imageData1[i];
		}
		// HDF dimensions are in row-major order, so dims[1] gives the column count (width) and
		// dims[0] gives the row count (height).
		int w = (int) dataset.getDims()[1];
		int h = (int) dataset.getDims()[0];
		saveHDFImageToPNGFile(fileName, imageData, palette, w, h);
	}

	/**
	 * The first parameter is used as the filesystem path of the HDF file, which is opened
	 * read-only here. It is closed in the finally block whether the image is found, missing or the
	 * read throws.
	 */
	public void saveHDFImageToPNGFile(String dsName, String rootGroup,
			String imageName, String fileName, byte[][] palette) {
		File hdFile = new File(dsName);
		int w, h;
		FileFormat fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
		if (fileFormat == null) {
			return;
		}

		H5File hdf5File = null;

		try {
			hdf5File = (H5File) fileFormat.open(hdFile.getAbsolutePath(),
					FileFormat.READ);
			PerformanceUtils.getInstance().hdfOpened();

			// The file is checked for null, then opened, then searched. Any exception is printed,
			// and no PNG is written.
			if (hdf5File == null)
				return;
			hdf5File.open();
			H5ScalarDS dataset = PrinonexHDF_FileIO.getImageObject(hdf5File,
					rootGroup, imageName);

			byte[] imageData = PrinonexHDF_FileIO
					.getImage1DArrayFromImageObject(dataset);
			// When no byte array comes back, the method returns at this point, and the finally
			// block still closes the file.
			if (imageData == null)
				return;
			w = PrinonexHDF_FileIO.getImageWidth(dataset);
			h = PrinonexHDF_FileIO.getImageHeight(dataset);

			saveHDFImageToPNGFile(fileName, imageData, palette, w, h);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (hdf5File != null)
					hdf5File.close();
			} catch (HDF5Exception ex) {
				Exceptions.printStackTrace(ex);
			}
		}
	}

	/**
	 * Builds an AWT image from 8-bit palette indices. The palette is a 3-row table of red, green
	 * and blue bytes, and its row length sets the number of colours, so every index in imageData
	 * must be smaller than palette[0].length.
	 */
	private java.awt.Image getBufferedImageFromHDFImage(byte[] imageData,
			byte[][] palette, int w, int h) {

		// The colour model has 8 bits per pixel. Its size is taken from the red row, so the green
		// and blue rows need at least as many entries.
		IndexColorModel colorModel = new IndexColorModel(8, palette[0].length,
				palette[0], palette[1], palette[2]);

		// The offset is 0 and the scan width is w, so the pixels are read row after row: pixel (x,
		// y) is imageData[y * w + x], and the array must hold at least w * h bytes.
		MemoryImageSource mis = new MemoryImageSource(w, h, colorModel,
				imageData, 0, w);

		java.awt.Image theImage = Toolkit.getDefaultToolkit()
				.createImage(mis);
		return theImage;

	}

	/**
	 * Converts the indexed image to an RGB buffered image and writes it as PNG to fileName. An
	 * IOException from the write is logged at SEVERE level and not rethrown.
	 */
	private void saveHDFImageToPNGFile(String fileName, byte[] imageData,
			byte[][] palette, int w, int h) {
		try {

			java.awt.Image image = getBufferedImageFromHDFImage(imageData,
					palette, w, h);

			// The target is TYPE_INT_RGB, so the palette colours are flattened into plain RGB
			// pixels with no alpha channel in the PNG.
			BufferedImage bim = new BufferedImage(image.getWidth(null),
					image.getHeight(null), BufferedImage.TYPE_INT_RGB);
			bim.createGraphics().drawImage(image, null, null);
			ImageIO.write(bim, "png", new File(fileName));
		} catch (IOException ex) {
			Logger.getLogger(PB_SensorData_IO_Manager.class.getName()).log(
					Level.SEVERE, null, ex);
		}
	}

	/**
	 * Builds the raw-data group path for one DAS uid and opens it with the parent's path-based
	 * overload. Only the project name is trimmed, so the well, wellbore and uid strings must match
	 * the stored group names exactly.
	 */
	public Object[] openHDFFileAndGetGroup(String projectName, String wellID,
			String wellboreID, String dasUID) {

		String path = "/" + projectName.trim() + "/Wells/" + wellID
				+ "/Wellbores/" + wellboreID + "/" + "DAS" + "/" + dasUID
				+ "/" + "DAS_Raw_Data";

		return openHDFFileAndGetGroup(path);

	}

	/**
	 * Creates the DAS/<uid> group and then its DAS_Raw_Data child. The uid group is created first
	 * because the second call names it as its parent path.
	 */
	public void createDASDataFolder(String projectName, String wellID,
			String wellboreID, String dasUID) {
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, dasUID, "/"
				+ projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "DAS");
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, "DAS_Raw_Data", "/"
				+ projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "DAS" + "/" + dasUID);

	}

	/**
	 * Same two-level pattern as the DAS folder: DTS/<uid> first, then DTS_Raw_Data beneath it.
	 */
	public void createDTSNode(String projectName, String wellID,
			String wellboreID, String uidForData) {
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, uidForData, "/"
				+ projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "DTS");
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, "DTS_Raw_Data", "/"
				+ projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "DTS" + "/" + uidForData);

	}

	/**
	 * Creates a uid group under "Tool Data" (with a space) and then Tool_Raw_Data beneath it.
	 * getToolDataHDFPath builds the same "Tool Data" parent for listing.
	 */
	public void createDTSToolNode(String projectName, String wellID,
			String wellboreID, String uidForData) {
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, uidForData, "/"
				+ projectName.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "Tool Data");
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath,
				"Tool_Raw_Data", "/" + projectName.trim() + "/Wells/"
						+ wellID.trim() + "/Wellbores/" + wellboreID.trim()
						+ "/" + "Tool Data" + "/" + uidForData);

	}

	/**
	 * Ensures a DisplaySettings group exists under <dataType>/<uid>. The raw and calibrated
	 * settings savers that take IDs write their datasets into this group.
	 */
	public void checkAndCreateDisplaySettingsNode(String projectName,
			String wellID, String wellboreID, String dataType, String uid) {
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath,
				"DisplaySettings", "/" + projectName.trim() + "/Wells/"
						+ wellID.trim() + "/Wellbores/" + wellboreID.trim()
						+ "/" + dataType + "/" + uid);
	}

	/**
	 * Works on the active project's HDF path rather than hdf_FilePath. It creates
	 * DTS_2D_Plot_Image under the DTS uid, then the raw and calibrated subgroups under it; the
	 * parent is created first because both later calls name it in their path.
	 */
	public void checkAndCreateNodeForDTS_2D_Plot(String projectID,
			String wellID, String wellboreID, String dtsUID) {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String hdfFilePath = activeProject.getProject_Properties()
				.getHDFFilePath();

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfFilePath,
				"DTS_2D_Plot_Image", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim());
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfFilePath,
				"DTS_Raw_Data", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim() + "/"
						+ "DTS_2D_Plot_Image");
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfFilePath,
				"DTS_Calibrated_Data", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim() + "/"
						+ "DTS_2D_Plot_Image");

	}

	/**
	 * Same group tree as the path-based overload, but built in an H5File the caller has already
	 * opened. Opening and closing that file stay with the caller.
	 */
	public void checkAndCreateNodeForDTS_2D_Plot(H5File hdf5File,
			String projectID, String wellID, String wellboreID, String dtsUID) {

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf5File,
				"DTS_2D_Plot_Image", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim());
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf5File,
				"DTS_Raw_Data", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim() + "/"
						+ "DTS_2D_Plot_Image");
		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf5File,
				"DTS_Calibrated_Data", "/" + projectID.trim()
						+ "/Wells/" + wellID.trim() + "/Wellbores/"
						+ wellboreID.trim() + "/" + "DTS" + "/"
						+ dtsUID.trim() + "/"
						+ "DTS_2D_Plot_Image");

	}

	/**
	 * Creates folderName under DTS/<dtsUID> in the active project's file. The uid is trimmed here,
	 * unlike in several of the path builders above.
	 */
	public void checkAndCreateNode(String projectID, String wellID,
			String wellboreID, String dtsUID, String folderName) {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String hdfFilePath = activeProject.getProject_Properties()
				.getHDFFilePath();

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfFilePath, folderName, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim() + "/" + "DTS" + "/" + dtsUID.trim());

	}

	/**
	 * Creates folderName directly under the wellbore group of the active project's file.
	 */
	public void checkAndCreateNode(String projectID, String wellID,
			String wellboreID, String folderName) {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String hdfFilePath = activeProject.getProject_Properties()
				.getHDFFilePath();

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdfFilePath, folderName, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreID.trim());

	}

	/**
	 * Creates folderName under an arbitrary parent path in the file at hdf_FilePath.
	 */
	public void checkAndCreateNode(String folderName, String pathForFolder) {

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf_FilePath, folderName,
				pathForFolder);

	}

	public void checkAndCreateNode(H5File hdf5File, String folderName,
			String pathForFolder) {

		PrinonexHDF_FileIO2.getCheckAndCreateGroup(hdf5File, folderName,
				pathForFolder);

	}

	/**
	 * Writes one named channel array into the DAS_Raw_Data group of the given uid through the
	 * parent's wellbore updater.
	 */
	public void addDASChannelDataToHDF(String projectName, String wellID,
			String wellboreID, String dasUID, String channelName,
			double[] channelData) {

		String path = "/" + projectName.trim() + "/Wells/" + wellID
				+ "/Wellbores/" + wellboreID + "/" + "DAS" + "/" + dasUID
				+ "/" + "DAS_Raw_Data";
		updateDASLogDataToWellBore(path, channelName, channelData);
	}

	/**
	 * Lists the names of the direct children of the wellbore's DTS group, which are the uid groups
	 * created by createDTSNode.
	 */
	public List<String> getDTSNodesList(String projectID, String wellID,
			String wellboreID) {

		String path = "/" + projectID + "/Wells/" + wellID + "/Wellbores/"
				+ wellboreID + "/" + "DTS";
		List<String> dtsNodesList = getMemberListUnderNode(path);
		return dtsNodesList;
	}

	public List<String> getDTSToolNodesList(String projectID, String wellID,
			String wellboreID) {

		String path = getToolDataHDFPath(projectID, wellID, wellboreID);
		List<String> dtsNodesList = getMemberListUnderNode(path);
		return dtsNodesList;
	}

	/**
	 * Converts the helper's member objects into their names, keeping the helper's order. The list
	 * reflects the file at hdf_FilePath, not the active project's open handle.
	 */
	public List<String> getMemberListUnderNode(String path) {
		List<String> nodesList = new ArrayList<>();
		List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(
				hdf_FilePath, path);
		for (HObject h : memberList) {
			nodesList.add(h.getName());
		}
		return nodesList;
	}

	/**
	 * The folder name "Tool Data" contains a space. It must match the literal used by
	 * createDTSToolNode, or listing finds nothing.
	 */
	private String getToolDataHDFPath(String projectID, String wellID,
			String wellboreID) {
		return "/" + projectID + "/Wells/" + wellID + "/Wellbores/"
				+ wellboreID + "/" + "Tool Data";
	}

	/**
	 * The local variable is named for DTS, but the path here ends in DAS, so this lists DAS uid
	 * groups.
	 */
	public List<String> getDASNodesList(String projectID, String wellID,
			String wellboreID) {
		String path = "/" + projectID + "/Wells/" + wellID + "/Wellbores/"
				+ wellboreID + "/" + "DAS";
		List<String> dtsNodesList = getMemberListUnderNode(path);
		return dtsNodesList;
	}

	/**
	 * Counts the members of one DTS uid's DTS_Raw_Data group by way of the generic counter below.
	 */
	public int getNoOfDTSDatasetInHDF(String projectName, String wellName,
			String wellBore, String dtsUID) {
		String path = "/" + projectName.trim() + "/Wells/" + wellName
				+ "/Wellbores/" + wellBore + "/" + "DTS" + "/" + dtsUID + "/"
				+ "DTS_Raw_Data";

		int count = getNoOfDatasetUnderNodeInHDF(path);
		return count;
	}

	public int getNoOfDatasetUnderNodeInHDF(String path) {
		int count = PrinonexHDF_FileIO.getCountMembersUnderNode(hdf_FilePath,
				path);
		return count;
	}

	/**
	 * Reads one attribute from the dataset at path + "/" + dataTableName. For example, path
	 * "/P/Wells/W1/Wellbores/B1/DTS/u1/DTS_Raw_Data" and table "XY_DS_0" address the dataset at
	 * ".../DTS_Raw_Data/XY_DS_0".
	 */
	public String getAttributeFromData(String path, String dataTableName,
			String attribute) {
		String attributeForKey = PrinonexHDF_FileIO2.getAttributeForKey(
				hdf_FilePath, path + "/" + dataTableName, attribute);
		return attributeForKey;
	}

	/**
	 * Reads the ID table stored in one DTS uid's raw-data group. The returned strings are called
	 * timestamps here, and they are the keys that the data-table lookup matches against.
	 */
	public String[] getIDTableDataUnderDTSFromHDF(String projectName,
			String wellName, String wellBore, String dtsUID, String idTableName) {
		String path = "/" + projectName + "/Wells/" + wellName + "/Wellbores/"
				+ wellBore + "/" + "DTS" + "/" + dtsUID + "/" + "DTS_Raw_Data";
		String[] timestamps = getIDTableDataFromHDF(path, idTableName);

		return timestamps;
	}

	/**
	 * General form of the ID-table reader: the caller picks the type folder (for example DTS) and
	 * the data group (for example DTS_Raw_Data) below the uid.
	 */
	public String[] getIDTableDataUnderDTSFromHDF(String projectName,
			String wellName, String wellBore, String dataTypeFolder,
			String dtsUID, String dataType, String idTableName) {
		String path = "/" + projectName + "/Wells/" + wellName + "/Wellbores/"
				+ wellBore + "/" + dataTypeFolder + "/" + dtsUID + "/"
				+ dataType;
		String[] timestamps = getIDTableDataFromHDF(path, idTableName);

		return timestamps;
	}

	/**
	 * When the active project reports its file as open, that H5File handle is reused; otherwise
	 * the helper reads through hdf_FilePath. This assumes both refer to the same file when the
	 * project is active.
	 */
	public String[] getIDTableDataFromHDF(String path, String idTableName) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String[] timestamps;
		if (activeProject.isFileOpen())
			timestamps = PrinonexHDF_FileIO.getIDs(activeProject.getHdfFile(),
					path + "/" + idTableName);
		else
			timestamps = PrinonexHDF_FileIO.getIDs(hdf_FilePath, path + "/"
					+ idTableName);
		return timestamps;
	}

	/**
	 * Builds the raw-data path from the active project's name, not from an argument, and then
	 * selects the data matching selectedTimeStamp.
	 */
	public float[][][] getDataTableDataUsingIDFromHDF(String wellName,
			String wellBore, String dtsUID, String idTableName,
			String datTableName, String selectedTimeStamp) {

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		activeProject.getProject_Properties().getHDFFilePath();

		String path = "/" + activeProject.getProject_Properties().getProjectName().trim() + "/Wells/" + wellName + "/Wellbores/" + wellBore
				+ "/" + "DTS" + "/" + dtsUID + "/" + "DTS_Raw_Data";

		// The helper takes the data table before the ID table, which is the reverse of this
		// method's parameter order.
		float[][][] selectedData = _getDataTableDataUsingID(path, datTableName,
				idTableName, selectedTimeStamp);
		return selectedData;
	}

	public float[][][] getDataTableDataUsingIDFromHDF(String path,
			String idTableName, String datTableName, String selectedTimeStamp) {

		float[][][] selectedData = _getDataTableDataUsingID(path, datTableName,
				idTableName, selectedTimeStamp);
		return selectedData;
	}

	/**
	 * Each page of an image is stored as its own dataset named <imageName>_<pageNo>. For example,
	 * "Temp" with page 3 reads "Temp_3" under imagePath.
	 */
	public byte[][] getImageDataFromHDF(String imagePath, String imageName,
			int pageNo) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		String name = imageName + "_" + pageNo;

		return PrinonexHDF_FileIO.getToolDataImage(activeProject.getHdfFile()
				.getAbsolutePath(), imagePath, name);

	}

	/**
	 * Same page naming as getImageDataFromHDF, but the helper builds the image from stored values
	 * scaled between rangeMin and rangeMax instead of reading a stored image.
	 */
	public byte[][] generateImageDataFromHDF(String imagePath, String dataName,
			int pageNo, float rangeMin, float rangeMax) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		String name = dataName + "_" + pageNo;
		return PrinonexHDF_FileIO.generateToolDataImage(activeProject
				.getHdfFile().getAbsolutePath(), imagePath, name, rangeMin,
				rangeMax);

	}
	
	/**
	 * Paged raster version of the generator, with an extra x sample rate passed through to the
	 * helper.
	 */
	public byte[][] generateRasterImageFromHDF(String imagePath, String dataName,
			int pageNo, float rangeMin, float rangeMax,int xSampleRate) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		String name = dataName + "_" + pageNo;
		return PrinonexHDF_FileIO.generateRasterImage(activeProject
				.getHdfFile().getAbsolutePath(), imagePath, name, rangeMin,
				rangeMax, xSampleRate);

	}
	

	/**
	 * Builds an image over a time range rather than a page. It passes both the active project's
	 * H5File and its absolute path, along with the data and ID dataset names, to the helper.
	 */
	public byte[][] generateImageDataFromHDF(String imagePath, String dataName,
			String idataName, String[] timeRange, float rangeMin,
			float rangeMax, int sampleRate) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		return PrinonexHDF_FileIO.generateToolDataImage(activeProject
				.getHdfFile(), activeProject
				.getHdfFile().getAbsolutePath(), imagePath,dataName,idataName, timeRange, rangeMin,
				rangeMax, sampleRate);

	}

	/**
	 * Reads a tool image from one node path, using the given value range, without any page suffix.
	 */
	public byte[][] generateImageFromHDF(String nodePath, float rangeMin,
			float rangeMax) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		return PrinonexHDF_FileIO.getToolDataImage(activeProject.getHdfFile()
				.getAbsolutePath(), nodePath, rangeMin, rangeMax);

	}

	/**
	 * Reads element 0 of IMAGE_DIMENSION for the paged dataset. The result is -1 when the
	 * attribute is absent.
	 */
	public int getImageWidthFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageDimensionFromHDF(imageName, pageNo, imagePath, 0);
	}

	/**
	 * Reads element 1 of IMAGE_DIMENSION, the height, for the paged dataset.
	 */
	public int getImageHeightFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageDimensionFromHDF(imageName, pageNo, imagePath, 1);
	}

	/**
	 * Start time is element 0 of TIMES_RANGE on dataset <imageName>_<pageNo>. The result is null
	 * when the attribute is missing or the read fails.
	 */
	public String getImageStartTimeFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageTimeStampsFromHDF(imageName + "_" + pageNo, imagePath, 0);
	}

	/**
	 * Unpaged variant that reads TIMES_RANGE from the dataset named exactly imageName.
	 */
	public String getImageStartTimeFromHDF(String imagePath, String imageName) {
		return getImageTimeStampsFromHDF(imageName, imagePath, 0);
	}

	/**
	 * Stop time is element 1 of the same TIMES_RANGE pair.
	 */
	public String getImageStopTimeFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageTimeStampsFromHDF(imageName + "_" + pageNo, imagePath, 1);
	}

	public String getImageStopTimeFromHDF(String imagePath, String imageName) {
		return getImageTimeStampsFromHDF(imageName, imagePath, 1);
	}

	/**
	 * Start depth is element 0 of DEPTHS_RANGE on the paged dataset. The result is Float.NaN when
	 * it cannot be read.
	 */
	public float getImageStartDepthFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageRangeFromHDF(imagePath, imageName + "_" + pageNo,
				DEPTHS_RANGE, 0);
	}

	public float getImageStartDepthFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName, DEPTHS_RANGE, 0);
	}

	/**
	 * Stop depth is element 1 of DEPTHS_RANGE.
	 */
	public float getImageStopDepthFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageRangeFromHDF(imagePath, imageName + "_" + pageNo,
				DEPTHS_RANGE, 1);
	}

	public float getImageStopDepthFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName, DEPTHS_RANGE, 1);
	}

	/**
	 * Minimum display value is element 0 of VALUES_RANGE on the paged dataset.
	 */
	public float getImageMinValueFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageRangeFromHDF(imagePath, imageName + "_" + pageNo,
				VALUES_RANGE, 0);
	}
	
	/**
	 * Reads the P5_VALUE_RAW attribute as a low clip value for DAS images through the single-value
	 * lookup, which takes the first element of a double array.
	 */
	public float getDASImageMinValueFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName,
				"P5_VALUE_RAW");
	}
	
	/**
	 * Reads P95_VALUE_RAW as the high clip value for DAS images, in the same way.
	 */
	public float getDASImageMaxValueFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName,
				"P95_VALUE_RAW");
	}

	public float getImageMinValueFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName, VALUES_RANGE, 0);
	}

	/**
	 * Maximum display value is element 1 of VALUES_RANGE.
	 */
	public float getImageMaxValueFromHDF(String imagePath, String imageName,
			int pageNo) {
		return getImageRangeFromHDF(imagePath, imageName + "_" + pageNo,
				VALUES_RANGE, 1);
	}

	public float getImageMaxValueFromHDF(String imagePath, String imageName) {
		return getImageRangeFromHDF(imagePath, imageName, VALUES_RANGE, 1);
	}

	/**
	 * Scans the dataset's attribute list for the first attribute whose name equals RangeTag, and
	 * returns element 0 of its value, read as double[] and narrowed to float. The result is
	 * Float.NaN when the list is null or no name matches. Unlike the indexed overload, this one
	 * lets the helper open the file from the path.
	 */
	private float getImageRangeFromHDF(String imagePath, String name,
			String RangeTag) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		List list = PrinonexHDF_FileIO.getToolDataImageInformation(
				activeProject.getHdfFile().getAbsolutePath(), imagePath, name);

		if (list != null) {
			Iterator it = list.iterator();
			while (it.hasNext()) {
				Attribute attr = (Attribute) it.next();
				if (attr != null && attr.getName().equals(RangeTag)) {

					double[] values = (double[]) attr.getValue();
					return (float) values[0];

				}
			}
		}
		return Float.NaN;
	}

	/**
	 * Opens the active project's HDF file read-only in a separate handle, finds the attribute
	 * named RangeTag, and returns values[index] from its float array. For example, with
	 * VALUES_RANGE = {12.5, 80.0}, index 1 gives 80.0. The result is Float.NaN when the format,
	 * file or attribute is missing, or when an exception is printed.
	 */
	private float getImageRangeFromHDF(String imagePath, String name,
			String RangeTag, int index) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String hdfFilePath = activeProject.getHdfFile().getAbsolutePath();
		File hdFile = new File(hdfFilePath);
		FileFormat fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
		if (fileFormat == null) {
			return Float.NaN;
		}

		H5File hdf5File = null;

		try {
			hdf5File = (H5File) fileFormat.open(hdFile.getAbsolutePath(),
					FileFormat.READ);
			PerformanceUtils.getInstance().hdfOpened();

			if (hdf5File == null)
				return Float.NaN;
			hdf5File.open();
			List list = PrinonexHDF_FileIO.getToolDataImageInformation(hdf5File,
					imagePath, name);

			if (list != null) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Attribute attr = (Attribute) it.next();
					if (attr != null && attr.getName().equals(RangeTag)) {

						float[] values = (float[]) attr.getValue();
						// Returning here still runs the finally block, so the handle is closed on
						// this path too.
						return values[index];

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (hdf5File != null)
					hdf5File.close();
			} catch (HDF5Exception ex) {
				Exceptions.printStackTrace(ex);
			} catch (Exception ex) {
				Exceptions.printStackTrace(ex);
			}
		}

		return Float.NaN;
	}

	/**
	 * Same open, scan and close sequence as the indexed range reader, but for the string pair
	 * stored in TIMES_RANGE. The result is null on every path that does not reach a matching
	 * attribute.
	 */
	private String getImageTimeStampsFromHDF(String name, String imagePath,
			int index) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();

		String hdfFilePath = activeProject.getHdfFile().getAbsolutePath();
		File hdFile = new File(hdfFilePath);
		FileFormat fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);
		if (fileFormat == null) {
			return null;
		}

		H5File hdf5File = null;

		try {
			hdf5File = (H5File) fileFormat.open(hdFile.getAbsolutePath(),
					FileFormat.READ);
			PerformanceUtils.getInstance().hdfOpened();

			if (hdf5File == null)
				return null;
			hdf5File.open();
			List list = PrinonexHDF_FileIO.getToolDataImageInformation(hdf5File,
					imagePath, name);

			if (list != null) {
				Iterator it = list.iterator();
				while (it.hasNext()) {
					Attribute attr = (Attribute) it.next();
					if (attr != null && attr.getName().equals(TIMES_RANGE)) {

						String[] values = (String[]) attr.getValue();
						return values[index];

					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (hdf5File != null)
					hdf5File.close();
			} catch (HDF5Exception ex) {
				Exceptions.printStackTrace(ex);
			} catch (Exception ex) {
				Exceptions.printStackTrace(ex);
			}
		}

		return null;
	}

	/**
	 * Appends the page suffix, then truncates the float at index in IMAGE_DIMENSION to int. For
	 * example, {1024.0, 512.0} with index 1 gives 512. The result is -1 when no attribute by that
	 * name is present.
	 */
	private int getImageDimensionFromHDF(String imageName, int pageNo,
			String imagePath, int index) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		String name = imageName + "_" + pageNo;

		List list = PrinonexHDF_FileIO.getToolDataImageInformation(activeProject
				.getHdfFile().getAbsolutePath(), imagePath, name);
		Iterator it = list.iterator();

		while (it.hasNext()) {
			Attribute attr = (Attribute) it.next();

			if (attr != null && attr.getName().equals(IMAGE_DIMENSION)) {
				float[] values = (float[]) attr.getValue();
				return (int) values[index];
			}
		}

		return -1;
	}

	/**
	 * Reads the DAS data at an index from path, choosing between the active project's open handle
	 * and hdf_FilePath in the same way as the ID-table reader.
	 */
	public float[][][] _getDASDataUsingIndex(String path, int index) {

		float[][][] selectedData = null;

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (!activeProject.isFileOpen()) {
			selectedData = PrinonexHDF_FileIO.getDASDataUsingIndex(
					hdf_FilePath, path, index);
		} else {
			selectedData = PrinonexHDF_FileIO.getDASDataUsingIndex(
					activeProject.getHdfFile(), path, index);
		}

		return selectedData;
	}

	/**
	 * Returns the selected data from the data table for the specified time
	 * stamp.
	 */
	public float[][][] _getDataTableDataUsingID(String path,
			String datTableName, String idTableName, String selectedTimeStamp) {

		float[][][] selectedData = null;

		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		if (!activeProject.isFileOpen()) {
			selectedData = PrinonexHDF_FileIO.getDataUsingID(hdf_FilePath, path
					+ "/" + datTableName, path + "/" + idTableName,
					selectedTimeStamp);
		} else {
			selectedData = PrinonexHDF_FileIO.getDataUsingID(activeProject.getHdfFile(),
					path + "/" + datTableName, path + "/" + idTableName,
					selectedTimeStamp);
		}

		return selectedData;
	}

	/**
	 * Reads the XY_DS_<pageNo> dataset under dataPath as trend data. The helper's name says
	 * negative values are excluded. When a result comes back, the well, wellbore and page are
	 * stamped on it so callers can tell where it came from; a null result is returned unchanged.
	 */
	public TrendAnalysisData _getTrendDataFromHDF(String dataPath, int pageNo,
			String _wellID, String _wellBoreId) {
		TrendAnalysisData trendData = PrinonexHDF_FileIO2
				.getXDataUsingPathAsFlatArrayExcludeNegative(hdf_FilePath,
						dataPath + "/XY_DS_" + pageNo);
		if (trendData != null) {
			trendData.setWellID(_wellID);
			trendData.setWellboreID(_wellBoreId);
			trendData.setPageNo(pageNo);
		}

		return trendData;
	}

	public void saveDASChannelImage(String projectName, String wellID,
			String activeWellbore, String dasUID, String imageName,
			byte[][] data) {
	}

	/**
	 * Writes the settings string as the dataset DAS/<uid>/dasChannelSettings. No removal step
	 * comes before the write here, unlike in the display-settings savers that take a path.
	 */
	public void saveDASChannelSettings(String projectName, String wellID,
			String activeWellbore, String dasUID, String dasSettings) {
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath),
				"/" + projectName.trim() + "/Wells/" + wellID.trim()
						+ "/Wellbores/" + activeWellbore.trim() + "/DAS"
						+ "/" + dasUID + "/dasChannelSettings",
				dasSettings);
	}

	/**
	 * Reads back the dataset written by saveDASChannelSettings, trimming the same IDs the saver
	 * trims.
	 */
	public String getDASChannelSettings(String projectID, String wellID,
			String wellboreName, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasString(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/DAS/"
				+ dasUID + "/dasChannelSettings");
	}

	/**
	 * Path: <dataType>/<uid>/DisplaySettings/rawDataDislaySettings. The existing dataset is
	 * removed and then recreated, so the new string replaces the old one under that name. The
	 * dataset name keeps its spelling exactly, so readers must use the same literal.
	 */
	public void saveRawDataDisplaySettings(String projectName, String wellID,
			String activeWellbore, String dasUID, String dataType,
			String rawDataSettings) {
		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + activeWellbore.trim() + "/" + dataType + "/"
				+ dasUID + "/" + "DisplaySettings"
				+ "/rawDataDislaySettings";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	/**
	 * Path-based variant: the caller supplies the DisplaySettings group path, and only the dataset
	 * name is appended.
	 */
	public void saveRawDataDisplaySettings(String path, String rawDataSettings) {
		path = path + "/rawDataDislaySettings";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	/**
	 * Reads the raw display settings from the same path the ID-based saver writes.
	 */
	public String getRawDataDisplaySettings(String projectID, String wellID,
			String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "DisplaySettings"
				+ "/rawDataDislaySettings");
	}

	public String getRawDataDisplaySettings(String path) {

		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path
				+ "/rawDataDislaySettings");
	}

	/**
	 * Writes calibratedDataDislaySettings with no removal step first, unlike the path-based
	 * overload below.
	 */
	public void saveCalibratedDataDisplaySettings(String projectName,
			String wellID, String activeWellbore, String dataType,
			String dasUID, String calibratedDataSettings) {
		H5_StringDataset_Example
				.createDataset(
						new File(hdf_FilePath),
						"/" + projectName.trim() + "/Wells/" + wellID.trim()
								+ "/Wellbores/" + activeWellbore.trim() + "/"
								+ dataType + "/" + dasUID + "/"
								+ "DisplaySettings"
								+ "/calibratedDataDislaySettings",
						calibratedDataSettings);
	}

	public void saveCalibratedDataDisplaySettings(String path,
			String calibratedDataSettings) {
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path
				+ "/calibratedDataDislaySettings");
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/calibratedDataDislaySettings", calibratedDataSettings);
	}

	/**
	 * Stores calibration settings as the dataset DisplaySettings/calibrationSettings beside the
	 * display settings. No removal step is done first.
	 */
	public void saveCalibrationSettings(String projectName, String wellID,
			String activeWellbore, String dataType, String dasUID,
			String calibrationSettings) {
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), "/"
				+ projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + activeWellbore.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "DisplaySettings"
				+ "/calibrationSettings", calibrationSettings);
	}

	public String getCalibrationSettings(String projectID, String wellID,
			String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "DisplaySettings"
				+ "/calibrationSettings");
	}

	/**
	 * Reads calibrated display settings with the getDatasetasString helper, where the raw-settings
	 * readers use getDatasetasStringNew.
	 */
	public String getCalibratedDataDisplaySettings(String projectID,
			String wellID, String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasString(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "DisplaySettings"
				+ "/calibratedDataDislaySettings");
	}

	public String getCalibratedDataDisplaySettings(String path) {
		return PrinonexHDF_FileIO2.getDatasetasString(hdf_FilePath, path
				+ "/calibratedDataDislaySettings");
	}

	/**
	 * Removes the whole DTS/<uid> object, including its raw data, calibrated data, plot images and
	 * settings groups below it.
	 */
	public void removeDTSDataFromHDF(String projectID, String wellID,
			String wellboreName, String dtsUID) {
		PrinonexHDF_FileIO2.removeHObject(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + "DTS"
				+ "/" + dtsUID);
	}

	/**
	 * Same removal, done through a handle the caller has already opened.
	 */
	public void removeDTSDataFromHDF(H5File h5file, String projectID,
			String wellID, String wellboreName, String dtsUID) {
		PrinonexHDF_FileIO2.removeHObject(h5file, "/" + projectID.trim()
				+ "/Wells/" + wellID.trim() + "/Wellbores/"
				+ wellboreName.trim() + "/" + "DTS" + "/" + dtsUID);
	}

	/**
	 * Removes only the DTS_Calibrated_Data child of the uid and leaves the raw data in place.
	 */
	public void removeDTSCalibratedDataFromHDF(String projectID, String wellID,
			String wellboreName, String dtsUID) {
		PrinonexHDF_FileIO2.removeHObject(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + "DTS"
				+ "/" + dtsUID + "/" + "DTS_Calibrated_Data");
	}

	public void removeDTSCalibratedDataFromHDF(H5File h5file,
			String projectID, String wellID, String wellboreName, String dtsUID) {
		PrinonexHDF_FileIO2.removeHObject(h5file, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + "DTS"
				+ "/" + dtsUID + "/" + "DTS_Calibrated_Data");
	}

	/**
	 * Annotations are kept in an Annotations group under <dataType>/<uid>. Saving removes and
	 * recreates the rawDataAnnotations dataset so the new string replaces the old one.
	 */
	public void saveRawDataAnnotations(String projectName, String wellID,
			String activeWellbore, String dasUID, String dataType,
			String rawDataSettings) {
		String path = "/"
				+ projectName.trim()
				+ "/Wells/"
				+ wellID.trim()
				+ "/Wellbores/"
				+ activeWellbore.trim()
				+ "/"
				+ dataType
				+ "/"
				+ dasUID
				+ "/"
				+ "Annotations"
				+ "/rawDataAnnotations";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	/**
	 * Path-based variant: Annotations/rawDataAnnotations is appended to path. Both the full
	 * dataset path and the base path are printed to standard output before the write.
	 */
	public void saveRawDataAnnotations(String path, String rawDataSettings) {

		System.out.println("path to dataset = " + path + "/"
				+ "Annotations" + "/rawDataAnnotations");
		System.out.println("path = " + path);
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path + "/"
				+ "Annotations" + "/rawDataAnnotations");
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/" + "Annotations" + "/rawDataAnnotations", rawDataSettings);
	}

	/**
	 * Writes through the active project's H5File handle instead of hdf_FilePath, after printing
	 * the target file and paths to standard output.
	 */
	public void saveRawDataAnnotationsToActiveProject(String path,
			String rawDataSettings) {
		H5File activeProjectH5File = PetraBytes_Manager.getInstance()
				.getActiveProject().getHdfFile();
		System.out.println("activeProjectH5File.getAbsoluteFile() = "+ activeProjectH5File.getAbsoluteFile());
		System.out.println("path to dataset = " + path + "/"
				+ "Annotations" + "/rawDataAnnotations");
		System.out.println("path = " + path);
		System.out.println("PB_Log_IO_Manager.SENSOR_ANNOTATION_FOLDER = Annotations");
		PrinonexHDF_FileIO2.removeDataset(activeProjectH5File, path + "/"
				+ "Annotations" + "/rawDataAnnotations");
		H5_StringDataset_Example.createDataset(activeProjectH5File, path + "/"
				+ "Annotations" + "/rawDataAnnotations/", rawDataSettings);
	}

	/**
	 * Reads the raw annotations string from the same path the ID-based saver writes.
	 */
	public String getRawDataAnnotations(String projectID, String wellID,
			String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "Annotations" + "/rawDataAnnotations");
	}

	public String getRawDataAnnotations(String path) {

		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ "Annotations" + "/rawDataAnnotations");
	}

	/**
	 * Same remove-then-create pattern as the raw annotations, but for the
	 * calibratedDataAnnotations dataset.
	 */
	public void saveCalibratedDataAnnotations(String projectName,
			String wellID, String activeWellbore, String dasUID,
			String dataType, String rawDataSettings) {
		String path = "/"
				+ projectName.trim()
				+ "/Wells/"
				+ wellID.trim()
				+ "/Wellbores/"
				+ activeWellbore.trim()
				+ "/"
				+ dataType
				+ "/"
				+ dasUID
				+ "/"
				+ "Annotations"
				+ "/calibratedDataAnnotations";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	public void saveCalibratedDataAnnotations(String path,
			String rawDataSettings) {
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path + "/"
				+ "Annotations" + "/calibratedDataAnnotations");
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/" + "Annotations" + "/calibratedDataAnnotations", rawDataSettings);
	}

	public String getCalibratedDataAnnotations(String projectID,
			String wellID, String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "Annotations"
				+ "/calibratedDataAnnotations");
	}

	public String getCalibratedDataAnnotations(String path) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ "Annotations" + "/calibratedDataAnnotations");
	}

	/**
	 * Interval annotations have their own dataset, rawDataIntervalAnnotations, in the same
	 * Annotations group, so saving them leaves the point annotations untouched.
	 */
	public void saveRawDataIntervalAnnotations(String projectName,
			String wellID, String activeWellbore, String dasUID,
			String dataType, String rawDataSettings) {
		String path = "/"
				+ projectName.trim()
				+ "/Wells/"
				+ wellID.trim()
				+ "/Wellbores/"
				+ activeWellbore.trim()
				+ "/"
				+ dataType
				+ "/"
				+ dasUID
				+ "/"
				+ "Annotations"
				+ "/rawDataIntervalAnnotations";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	public void saveRawDataIntervalAnnotations(String path,
			String rawDataSettings) {
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path + "/"
				+ "Annotations" + "/rawDataIntervalAnnotations");
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/" + "Annotations" + "/rawDataIntervalAnnotations", rawDataSettings);
	}

	public String getRawDataIntervalAnnotations(String projectID,
			String wellID, String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "Annotations"
				+ "/rawDataIntervalAnnotations");
	}

	public String getRawDataIntervalAnnotations(String path) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ "Annotations" + "/rawDataIntervalAnnotations");
	}

	/**
	 * Calibrated interval annotations are stored as calibratedDataIntervalAnnotations in the
	 * Annotations group, using the same replace pattern.
	 */
	public void saveCalibratedDataIntervalAnnotations(String projectName,
			String wellID, String activeWellbore, String dasUID,
			String dataType, String rawDataSettings) {
		String path = "/"
				+ projectName.trim()
				+ "/Wells/"
				+ wellID.trim()
				+ "/Wellbores/"
				+ activeWellbore.trim()
				+ "/"
				+ dataType
				+ "/"
				+ dasUID
				+ "/"
				+ "Annotations"
				+ "/calibratedDataIntervalAnnotations";
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				rawDataSettings);
	}

	public void saveCalibratedDataIntervalAnnotations(String path,
			String rawDataSettings) {
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path + "/"
				+ "Annotations" + "/calibratedDataIntervalAnnotations");
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/" + "Annotations" + "/calibratedDataIntervalAnnotations", rawDataSettings);
	}

	public String getCalibratedDataIntervalAnnotations(String projectID,
			String wellID, String wellboreName, String dataType, String dasUID) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, "/"
				+ projectID.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + dataType
				+ "/" + dasUID + "/" + "Annotations"
				+ "/calibratedDataIntervalAnnotations");
	}

	public String getCalibratedDataIntervalAnnotations(String path) {
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ "Annotations" + "/calibratedDataIntervalAnnotations");
	}

	/**
	 * Stores the log XML as the dataset Bookmarks/<bookmarkName>, replacing any earlier one, and
	 * tags it with a "uid" attribute holding logId. The attribute is added after the dataset is
	 * recreated, because removing the dataset would also remove its attributes.
	 */
	public void addBookmarksToWellBore(String projectName, String wellID,
			String activeWellbore, String logXML, String logId,
			String bookmarkName) {
		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + activeWellbore.trim() + "/" + "Bookmarks" + "/"
				+ bookmarkName.trim();
		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				logXML);
		// The key and value arrays are paired by position, so they must stay the same length and
		// in the same order.
		String[] attributesKeys = { "uid" };
		String[] attributesValues = { logId };
		addAttributeToNode(path, attributesKeys, attributesValues);
	}

	public String getBookmarksFromWellBore(String projectName, String wellID,
			String activeWellbore, String bookmarkName) {

		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + activeWellbore.trim() + "/" + "Bookmarks";
		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ bookmarkName.trim());
	}

	/**
	 * Returns one slot per member of the Bookmarks group, in the helper's order. Only scalar
	 * datasets get a name, so other members leave null slots: members [dataset "A", group "G",
	 * dataset "B"] give ["A", null, "B"]. The result is null when the helper returns no list.
	 */
	public String[] getBookMarkList(String projectName, String wellName,
			String wellboreName) {
		List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(
				hdf_FilePath, "/" + projectName.trim() + "/Wells/" + wellName
						+ "/Wellbores/" + wellboreName + "/" + "Bookmarks");

		if (memberList == null)
			return null;

		String[] bookmarkList = new String[memberList.size()];
		for (int i = 0; i < memberList.size(); i++) {
			if (memberList.get(i) instanceof H5ScalarDS) {
				bookmarkList[i] = memberList.get(i).getName();
			}
		}
		return bookmarkList;

	}

	/**
	 * Stores an image encoded as a string under DTS_2D_Plot_Image/<dataType>/<imageName>, removing
	 * any earlier dataset first. Image names are trimmed here and in the readers, so names with
	 * spaces at either end still match.
	 */
	public void saveDTS_2D_Image(String projectName, String wellID,
			String wellboreID, String dtsUID, String dataType,
			String imageAsString, String imageName) {

		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreID.trim() + "/" + "DTS" + "/"
				+ dtsUID + "/" + "DTS_2D_Plot_Image" + "/"
				+ dataType + "/" + imageName.trim();

		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path);
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path,
				imageAsString);
	}

	/**
	 * Replaces the image dataset under path, then attaches the axis settings as two attributes.
	 * The domain axis goes with "Domain Axis" and the range axis with "Range Axis", which is the
	 * reverse of the parameter order.
	 */
	public void save2D_Image(String path, String imageAsString,
			String imageName, String rangeAxisSettings,
			String domainAxisSettings) {

		PrinonexHDF_FileIO2.removeDataset(hdf_FilePath, path + "/"
				+ imageName.trim());
		H5_StringDataset_Example.createDataset(new File(hdf_FilePath), path
				+ "/" + imageName.trim(), imageAsString);
		String[] attributesKeys = { "Domain Axis", "Range Axis" };
		String[] attributesValues = { domainAxisSettings, rangeAxisSettings };
		addAttributeToNode(path + "/" + imageName.trim(), attributesKeys,
				attributesValues);

	}

	/**
	 * Handle-based variant of the DTS image saver. It writes through the caller's open H5File and
	 * adds no axis attributes.
	 */
	public void saveDTS_2D_Image(H5File hdf5File, String projectName,
			String wellID, String wellboreID, String dtsUID, String dataType,
			String imageAsString, String imageName) {

		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreID.trim() + "/" + "DTS" + "/"
				+ dtsUID + "/" + "DTS_2D_Plot_Image" + "/"
				+ dataType + "/" + imageName.trim();

		PrinonexHDF_FileIO2.removeDataset(hdf5File, path);
		H5_StringDataset_Example.createDataset(hdf5File, path, imageAsString);
	}

	/**
	 * Handle-based variant of save2D_Image, with the same key pairing for the axis attributes.
	 */
	public void save2D_Image(H5File hdf5File, String path,
			String imageAsString, String imageName, String rangeAxisSettings,
			String domainAxisSettings) {

		PrinonexHDF_FileIO2.removeDataset(hdf5File, path + "/"
				+ imageName.trim());
		H5_StringDataset_Example.createDataset(hdf5File, path + "/"
				+ imageName.trim(), imageAsString);
		String[] attributesKeys = { "Domain Axis", "Range Axis" };
		String[] attributesValues = { domainAxisSettings, rangeAxisSettings };
		addAttributeToNode(hdf5File, path + "/" + imageName.trim(),
				attributesKeys, attributesValues);

	}

	/**
	 * Reads a stored DTS plot image string from the file at hdf_FilePath.
	 */
	public String getDTS_2D_Image(String projectName, String wellID,
			String wellboreID, String dtsUID, String dataType, String imageName) {
		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreID.trim() + "/" + "DTS" + "/"
				+ dtsUID + "/" + "DTS_2D_Plot_Image" + "/"
				+ dataType;

		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ imageName.trim());

	}

	public String getDTS_2D_Image(H5File hdf5File, String projectName,
			String wellID, String wellboreID, String dtsUID, String dataType,
			String imageName) {
		String path = "/" + projectName.trim() + "/Wells/" + wellID.trim()
				+ "/Wellbores/" + wellboreID.trim() + "/" + "DTS" + "/"
				+ dtsUID + "/" + "DTS_2D_Plot_Image" + "/"
				+ dataType;

		return PrinonexHDF_FileIO2.getDatasetasString(hdf5File, path + "/"
				+ imageName.trim());

	}

	/**
	 * Lists the plot images stored under DTS_2D_Plot_Image/<dataType>. As in getBookMarkList,
	 * members that are not scalar datasets leave null slots, and a null list gives null.
	 */
	public String[] getDTS_2D_ImageList(String projectName, String wellName,
			String wellboreName, String dtsUID, String dataType) {

		String path = "/" + projectName.trim() + "/Wells/" + wellName.trim()
				+ "/Wellbores/" + wellboreName.trim() + "/" + "DTS" + "/"
				+ dtsUID + "/" + "DTS_2D_Plot_Image" + "/"
				+ dataType;
		List<HObject> memberList = PrinonexHDF_FileIO2.getMemberNamesList(
				hdf_FilePath, path);

		if (memberList == null)
			return null;

		String[] bookmarkList = new String[memberList.size()];
		for (int i = 0; i < memberList.size(); i++) {
			if (memberList.get(i) instanceof H5ScalarDS) {
				bookmarkList[i] = memberList.get(i).getName();
			}
		}
		return bookmarkList;

	}

	/**
	 * Reads an image string stored under an arbitrary group path.
	 */
	public String get2D_Image(String path, String imageName) {

		return PrinonexHDF_FileIO2.getDatasetasStringNew(hdf_FilePath, path + "/"
				+ imageName.trim());

	}

	public String get2D_Image(H5File hdf5File, String path, String imageName) {

		return PrinonexHDF_FileIO2.getDatasetasString(hdf5File, path + "/"
				+ imageName.trim());

	}

	/**
	 * Reads one attribute of the object at path in the file at hdf_FilePath.
	 */
	public String getAtriubute(String path, String attribute) {
		return PrinonexHDF_FileIO2.getAttributeForKey(hdf_FilePath, path,
				attribute);
	}

	/**
	 * Builds an x/y series for one identifier. The identifier is located in the ID table, and the
	 * matching slice of the data table is read. Returns null if either table or the identifier is
	 * missing. If an exception is thrown, it is printed and null is returned.
	 */
	public DataSeries getDataSeriesUsingID(String dataTableName,
			String idTableName, String id) {
		File hdFile = new File(hdf_FilePath);

		DataSeries traceSeries = null;

		// retrieve an instance of H5File
		FileFormat fileFormat = FileFormat.getFileFormat(FileFormat.FILE_TYPE_HDF5);

		if (fileFormat == null) {
			System.err.println("Cannot find HDF5 FileFormat.");
			return traceSeries;
		}
		try {
			H5File hdf5File = null;
			hdf5File = (H5File) fileFormat.open(hdFile.getAbsolutePath(),
					FileFormat.READ);
			PerformanceUtils.getInstance().hdfOpened();

			if (hdf5File == null) {
				System.err.println("Failed to open file: " + hdFile);
				return traceSeries;
			}

			hdf5File.open();

			// The root group is the user object of the file's root tree node. dataTableName and
			// idTableName are then looked up from that root, so they are expected to be full paths
			// within the file.
			Group root = (Group) ((DefaultMutableTreeNode) hdf5File
					.getRootNode()).getUserObject();
			H5ScalarDS idTable = (H5ScalarDS) PrinonexHDF_FileIO.findObject(root,
					idTableName);

			if (idTable == null) {
				System.err.println("Unable to retrieve ID dataset");
				hdf5File.close();
				return null;
			}

			// init loads the dataset's metadata, which the read below relies on. The dims call
			// only touches that metadata, and its result is not used.
			idTable.init();
			idTable.getDims();

			String[] ids = (String[]) idTable.read();

			int index = -1;
			// Linear scan for the first ID equal to id. Matching is exact and case-sensitive. For
			// example, ids ["t0", "t1", "t2"] and id "t1" give index 1.
			for (int i = 0; i < ids.length; i++) {

				if (ids[i].equals(id)) {
					index = i;
					// Setting i to the array length ends the loop after the first match, so
					// duplicate IDs resolve to their earliest position.
					i = ids.length;
				} // end if found
			} // end for i

			if (index == -1) {
				System.err.println("Unable to find identifier in the dataset.");
				hdf5File.close();
				return null;
			}

			H5ScalarDS dataTable = (H5ScalarDS) PrinonexHDF_FileIO.findObject(
					root, dataTableName);
			if (dataTable == null) {
				System.err.println("Unable to retrieve data dataset");
				hdf5File.close();
				return null;
			}
			dataTable.init();

			// Selects a single slice along the third dimension: the third count is set to 1, the
			// first two starts to 0, and the third start to the found index. With index 1, the
			// read returns the slice at position 1 of the third axis across the full selected
			// extent of the first two.
			long[] selectedTD = dataTable.getSelectedDims();
			selectedTD[2] = 1;
			long[] startTD = dataTable.getStartDims();
			startTD[0] = 0;
			startTD[1] = 0;
			startTD[2] = index;

			float[] preDat = null;

			// unit attributes are stored on the raw data table
			String dataTableName1 = dataTableName;
			// For example, "/P/Wells/W1/Wellbores/B1/DTS/u1/DTS_Calibrated_Data/XY_DS_0" becomes
			// ".../DTS_Raw_Data/XY_DS_0", so calibrated tables take their unit attributes from the
			// matching raw table.
			if (dataTableName1.contains("DTS_Calibrated_Data")) {
				dataTableName1 = dataTableName1.replace("DTS_Calibrated_Data",
						"DTS_Raw_Data");
			}

			preDat = (float[]) dataTable.read();

			traceSeries = new DataSeries(id, false, true);
			String xCategory = PrinonexHDF_FileIO2.getAttributeForKey(hdf5File,
					dataTableName1, "xunit.category");
			String xUnit = PrinonexHDF_FileIO2.getAttributeForKey(hdf5File,
					dataTableName1, "xunit.symbol");

			// Units are attached only when both the category and the symbol attributes exist. The
			// unit class is looked up by category, and a matching class is used when no direct
			// entry is found.
			if (xCategory != null && xUnit != null) {
				String xUnitClass = UOMRegistry
						.getUnitClassForCategory(xCategory);
				if (xUnitClass == null)
					xUnitClass = UOMRegistry.getMatchingUnitClass(xCategory);

				UOM xunits = UOMRegistry.createUOM(xUnitClass);
				xunits.setCategory(xCategory);
				xunits.setCurrentUnitSymbol(xUnit);
				traceSeries.setXunits(xunits);
			}

			String yCategory = PrinonexHDF_FileIO2.getAttributeForKey(hdf5File,
					dataTableName1, "yunit.category");
			String yUnit = PrinonexHDF_FileIO2.getAttributeForKey(hdf5File,
					dataTableName1, "yunit.symbol");
			if (yCategory != null && yUnit != null) {
				String yUnitClass = UOMRegistry
						.getUnitClassForCategory(yCategory);
				if (yUnitClass == null)
					yUnitClass = UOMRegistry.getMatchingUnitClass(yCategory);
				UOM yunits = UOMRegistry.createUOM(yUnitClass);
				yunits.setCategory(yCategory);
				yunits.setCurrentUnitSymbol(yUnit);
				traceSeries.setYunits(yunits);
			}

			// Notification is turned off while the points are added and turned back on once all of
			// them are in.
			traceSeries.setNotify(false);
			// The slice is read as interleaved x,y pairs. For example, [0.5, 20.1, 1.0, 20.3] adds
			// the points (0.5, 20.1) and (1.0, 20.3).
			for (int i = 0; i < preDat.length; i = i + 2) {
				traceSeries.add(preDat[i], preDat[i + 1]);
			}
			traceSeries.setNotify(true);
			// The file and the format are closed here on the success path. The early returns above
			// close the file themselves, and the exception path does not reach these lines.
			hdf5File.close();

			fileFormat.close();

		}
		catch (Exception ex) {
			// The trace is printed to standard output, and the result is reset to null, so a
			// series that was only partly built is never returned.
			ex.printStackTrace(System.out);
			traceSeries = null;
		}

		return traceSeries;

	}

	/**
	 * Builds /<activeProject>/Wells/<well>/Wellbores/<wellbore>/<dataType>/<dataID>/<traceType>
	 * from the descriptor. The page index picks the table pair: page 2 reads XY_DS_2 and matches
	 * the trace ID in XY_ID_2.
	 */
	public DataSeries getData(PB_LogDiscriptor pbLogDesc) {
		PetraBytes_Project activeProject = PetraBytes_Manager.getInstance()
				.getActiveProject();
		String path = "/" + activeProject.getProject_Properties().getProjectName().trim() + "/Wells/"
				+ pbLogDesc.getWellID() + "/Wellbores/"
				+ pbLogDesc.getWellBoreID() + "/" + pbLogDesc.getDataType()
				+ "/" + pbLogDesc.getDataID() + "/" + pbLogDesc.getTraceType();
		String dataTableName = path + "/XY_DS_" + pbLogDesc.getPageIndex();
		String idTableName = path + "/XY_ID_" + pbLogDesc.getPageIndex();

		return getDataSeriesUsingID(dataTableName, idTableName,
				pbLogDesc.getTraceID());
	}

	/**
	 * Builds a wellbore child path in the same layout as the other methods. Only the project name
	 * is trimmed; the well ID, wellbore ID and node are used as given.
	 */
	public String getPath(String projectName, String wellID,
			String wellBoreID, String node) {
		return "/" + projectName.trim() + "/Wells/" + wellID + "/Wellbores/"
				+ wellBoreID + "/" + node;
	}

}
