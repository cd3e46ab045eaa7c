/*
 * A named matrix scheme of port modes and output-to-input routes, each array paired with a
 * separate count; fields are package-private.
 */
package com.dallalix.kdv.mt.mtapi.bean;

public class TMTVideoMatrixScheme 
{
	int dwSchemeID;
	String achSchemeName;
	TMTVidInPortMode[] atInPortMode;
	TMTVidOutPortMode[] atOutPortMode;
	TMTVideoOutPort2InPort[] atOutPort2InPort;
	int byInPortCnt;
	int byOutPortCnt;
	int byOutPort2InPortCnt;
}
