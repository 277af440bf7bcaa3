/*
 * Keeps default AID-to-kernel pairs in parallel arrays with room for 300 entries, AIDs in 16-byte
 * and kernel IDs in 8-byte buffers.
 */
package CTOS.emvcl;

public class EMVCLDefAIDKenrel  {
    public int aidNum;
    public byte[] aidLen;
    public byte[][] aid;
    public byte[] kernelIdLen;
    public byte[][] kernelId;

    public EMVCLDefAIDKenrel() {
        aidLen = new byte[300];
        aid = new byte[300][16];
        kernelIdLen = new byte[300];
        kernelId = new byte[300][8];
    }
}
