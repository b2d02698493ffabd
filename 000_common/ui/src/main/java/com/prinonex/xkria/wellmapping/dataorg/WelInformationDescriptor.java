package com.prinonex.xkria.wellmapping.dataorg;

/**
 * Descriptor of the well information read from a spreadsheet. The Excel import only declares one
 * and reads into WellInformationForMap instead.
 */
public class WelInformationDescriptor {
}
