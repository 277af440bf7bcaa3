/*
 * Holds room for 256 AID combinations as parallel arrays indexed by entry, each byte buffer paired
 * with a separate length entry.
 */
package CTOS.emvcl;

public class EMVCLAidCombinationList {
    public int combinationNum;
    public int version;
    public byte[] aidLen;
    public byte[][] aid;
    public byte[] kernelIdLen;
    public byte[][] kernelId;
    public byte[] transactionType;

    public EMVCLAidCombinationList() {
        aidLen = new byte[256];
        aid = new byte[256][16];
        kernelIdLen = new byte[256];
        kernelId = new byte[256][8];
        transactionType = new byte[256];

    }
}
