/*
 * Builds a landscape A4 PDF from the form data held by a ScribaView, then either opens it in an
 * internal viewer or reports success in a dialog. generate writes fixed sections as tables: main
 * declaration, requester information (only when ProductTable.request is true), supplier response,
 * uncertainty, legal declaration and attachments. It then lets each SubProduct under the root of
 * the sub-product tree print itself into the same Document. The class is also the writer's page
 * event handler: onOpenDocument creates the Helvetica font and a footer template, onEndPage draws
 * "page N of" and an orange frame on every page, and onCloseDocument writes the total page count
 * into that shared template, so every footer shows the final count. The two body fonts are static
 * and shared by all instances.
 */
package Pdf;

import Main.Main;

import ReadConf.SubProduct;

import CallaRa.ProductTable;

import View.PDFViewer;
import View.ScribaView;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class CreatePdf extends PdfPageEventHelper {

    /**
     * Source of every printed value and of the repeat tables used for phone and attachment lists;
     * it is also the parent of the dialog for a missing file.
     */
    ScribaView view;

    public PdfGState gstate;
    /**
     * Created in onOpenDocument and placed in every footer by onEndPage, but drawn into only once,
     * by onCloseDocument; every page shows that one text, so each footer carries the final total.
     */
    public PdfTemplate tpl;
    /**
     * Set by onOpenDocument; onEndPage and onCloseDocument both draw with it and depend on it
     * having been set there.
     */
    public BaseFont helv;

    /**
     * Stays null when the "Locale" preference is zh_CN, and generate then shows a message dialog
     * instead of opening the file.
     */
    private PDFViewer pdfViewer;
    public static Font pdfFontBold;
    public static Font pdfFont;

    /**
     * Lazily creates the shared fonts, keeps the view, and creates a hidden viewer unless the
     * stored locale is zh_CN. For example, with no "Locale" preference and a default locale of
     * en_US, loc is "en_US", which is not "zh_CN", so a viewer is created.
     */
    public CreatePdf(ScribaView view) {

        // Both fonts are assigned together, so a non-null bold font means the plain font exists
        // too.
        if (pdfFontBold == null) {
            // prepare fonts
            pdfFontBold = new Font(Font.TIMES_ROMAN, 10, Font.BOLD);
            pdfFont = new Font(Font.TIMES_ROMAN, 10);
        }

        this.view = view;

        // The node is tied to the package of Main, so this reads the same "Locale" entry that
        // other code stores under that package node; the default locale string is the fallback
        // when the entry is absent.
        Preferences prefs = Preferences.userNodeForPackage(Main.class);
        String loc = prefs.get("Locale", Locale.getDefault().toString());
        if (!loc.equals("zh_CN")) {
            // The viewer gets this instance and stays hidden until generate has written a file and
            // shows it.
            pdfViewer = new PDFViewer(true, this);
            pdfViewer.setVisible(false);
        }
    }

  
   
    /**
     * Writes the whole PDF to file. The stream is opened in a try-with-resources, so it is closed
     * on every exit. DocumentException and FileNotFoundException (including one thrown while
     * opening the stream) are logged and shown in dialogs, and any other exception propagates to
     * the caller. Every field value comes from a view getter at the moment of the call, so the PDF
     * reflects the form state at that time.
     */
    public void generate(File file) throws Exception {
        
        try (FileOutputStream out = new FileOutputStream(file)) {

            // create PDF
            Document document = new Document(PageSize.A4.rotate(), 20, 20, 40, 40);
          
            PdfWriter writer = PdfWriter.getInstance(document, out);
            // Registration has to happen before open() so that onOpenDocument can create tpl and
            // helv before the first onEndPage uses them.
            writer.setPageEvent(this);

            document.open();

            Paragraph p;

         
            //TABLE MAIN DECLARATION

            float[] widths = {0.2f, 0.3f, 0.2f, 0.3f};
            PdfPTable table = new PdfPTable(widths);
            
            p = new Paragraph();
            // ResourceBundle.getBundle without a locale argument resolves against the JVM default
            // locale, not the "Locale" preference read in the constructor. Every label in this
            // method comes from this same bundle.
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("IPC"),pdfFontBold));

            // Section title row: a grey cell spanning all four columns. The following eight cells
            // then form exactly two rows of two pairs each.
            PdfPCell cell = colorCell(p);
            cell.setColspan(4);
            table.addCell(cell);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("FORM_TYPE_*"), pdfFontBold));
            table.addCell(p);

             

            p = new Paragraph();
            p.add(new Chunk(view.getmode_BusinessInfo_MainDeclaration_(), pdfFont));
            table.addCell(p);

            // version
            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("VERSION"), pdfFontBold));
            table.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getversion_MainDeclaration_(), pdfFont));
            table.addCell(p);

            // Section
            p = new Paragraph();
            p.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("SECTIONNALS"), pdfFontBold));
            table.addCell(p);

            // Builds the list of selected sections. Index 0 adds a line for MaterialInfo and index
            // 1 adds ManufacturingInfo; with both selected the cell shows two lines, and with
            // neither it shows an empty cell.
            String value = "";

            if (view.getRequest_BusinessInfo_MainDeclaration_().isSelectedIndex(0)) {
                value += "- MaterialInfo\n";
            }
            if (view.getRequest_BusinessInfo_MainDeclaration_().isSelectedIndex(1)) {
                value += "- ManufacturingInfo";
            }

            cell = new PdfPCell(new Paragraph(value, pdfFont));
            table.addCell(cell);

            // Class
            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CLASSES"), pdfFontBold));
            table.addCell(p);

            // Classes are appended with no separator, so selecting indexes 0 and 2 gives "- A- C"
            // on a single line.
            value = "";
            if (view.getRequest_BusinessInfo_MainDeclaration_1().isSelectedIndex(0)) {
                value += "- A";
            }
            if (view.getRequest_BusinessInfo_MainDeclaration_1().isSelectedIndex(1)) {
                value += "- B";
            }
            if (view.getRequest_BusinessInfo_MainDeclaration_1().isSelectedIndex(2)) {
                value += "- C";
            }
            if (view.getRequest_BusinessInfo_MainDeclaration_1().isSelectedIndex(3)) {
                value += "- D";
            }
            cell = new PdfPCell(new Paragraph(value, pdfFont));
            table.addCell(cell);

            document.add(table);
            // An empty line gives vertical space after the first table. The tables added later
            // have no such spacer and follow one another directly.
            document.add(new Paragraph("\n"));

            //TABLE REQUEST INFORMATION
            if (ProductTable.request) {

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REQUESTER_INFORMATION"), pdfFontBold));

                float[] widthsRequest = {0.2f, 0.3f, 0.2f, 0.3f};
                // Uses the same four-column 20/30/20/30 layout as the main table, with a
                // full-width grey title cell.
                PdfPTable tableRequest = new PdfPTable(widthsRequest);
                cell = colorCell(p);
                cell.setColspan(4);
                tableRequest.addCell(cell);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("COMPANY_NAME"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getname_RequestCompany_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REQUEST_DOCUMENT_ID"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getdocID_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("COMPANY_UNIQUE_ID"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getidentity_CompanyID_RequestCompany_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REQUEST_DATE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getdate_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("RESPONSE_BY_DATE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getrespondByDate_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("MY_SUUPLIER_ID"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getinternalSupplierID_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("SUPPLIER_CHOICE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getsupplierCheckbox_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_NAME"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getname_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_TITLE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.gettitle_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_PHONE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();

                // Joins the rows of repeat[2] into one cell. Each row contributes column 3, a
                // space, then column 2, and ends with "; ". For example, two rows (x, y) and (u,
                // v) in columns 3 and 2 give "x y; u v; ". No rows give an empty cell, and a null
                // cell value prints as the text null through string concatenation.
                String requesterPhones = "";
                for (int i = 0; i < view.repeat[2].model.getRowCount(); i++) {
                    requesterPhones += view.repeat[2].model.getValueAt(i, 3) + " " + view.repeat[2].model.getValueAt(i, 2) + "; ";


                }
                p.add(new Chunk(requesterPhones, pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_EMAIL"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getaddress_Email_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);




                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("EMAIL_TYPE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.gettype_Email_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_INTERNAL"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getinternal_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STREET"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getstreet_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CITY"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getcity_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STATE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getstateProvince_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CONTRY"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getcountry_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_ZIP_CODE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getpostalCode_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADRESS_TYPE"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.gettype_SurfaceAddress_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_COMMENT"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getcomment_Contact_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                // The comment value spans three columns, so the label and the value together take
                // four column widths.
                cell = new PdfPCell(p);
                cell.setColspan(3);
                tableRequest.addCell(cell);

                p = new Paragraph();
                p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REQUESTER_COMMENT"), pdfFontBold));
                tableRequest.addCell(p);

                p = new Paragraph();
                p.add(new Chunk(view.getcomment_Request_BusinessInfo_MainDeclaration_(), pdfFont));
                cell = new PdfPCell(p);
                cell.setColspan(3);
                tableRequest.addCell(cell);


                document.add(tableRequest);
            }

            //TABLE RESPONSE INFORMATION

            p = new Paragraph();
            // The supplier table repeats the requester layout with response getters. Its sixteen
            // label/value pairs fill exactly eight rows before the first comment row.
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("SUPPLIER_INFORMATION"), pdfFontBold));

            float[] widthsResponse = {0.2f, 0.3f, 0.2f, 0.3f};
            PdfPTable tableResponse = new PdfPTable(widthsResponse);
            cell = colorCell(p);
            cell.setColspan(4);
            tableResponse.addCell(cell);


            // supply company
            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("COMPANY_NAME"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getname_SupplyCompany_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REQUEST_DOCUMENT_ID"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getdocID_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("COMPANY_UNIQUE_ID"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getidentity_CompanyID_SupplyCompany_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("RESPONSE_DATE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getdate_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_NAME"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getname_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_TITLE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettitle_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_PHONE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();

            String supplierPhones = "";
            // Same phone format as for the requester, read from repeat[3]: column 3, a space,
            // column 2, then "; " for each row.
            for (int i = 0; i < view.repeat[3].model.getRowCount(); i++) {
                supplierPhones += view.repeat[3].model.getValueAt(i, 3) + " " + view.repeat[3].model.getValueAt(i, 2) + "; ";


            }
            p.add(new Chunk(supplierPhones, pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_EMAIL"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getaddress_Email_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);







            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("EMAIL_TYPE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettype_Email_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_INTERNAL"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getinternal_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STREET"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getstreet_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CITY"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcity_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STATE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getstateProvince_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CONTRY"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcountry_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_ZIP_CODE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getpostalCode_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADRESS_TYPE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettype_SurfaceAddress_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_COMMENT"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcomment_Contact_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            // Label plus a three-column value make one full row here, because the preceding cell
            // count is a multiple of four.
            cell = new PdfPCell(p);
            cell.setColspan(3);
            tableResponse.addCell(cell);


            // Authorized_Representative
            p = new Paragraph();
            // The authorized representative block continues in the same table. Its twelve pairs
            // again fill whole rows, so the two comment rows that follow each take a full row.
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("AUTHORIZED_REPRESENTATIVE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getname_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REPRESENTATIVE_TITLE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettitle_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REPRESENTATIVE_PHONE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();

            String representativePhones = "";
            // Representative phones come from repeat[1], in the same column 3 then column 2 format
            // as the other phone lists.
            for (int i = 0; i < view.repeat[1].model.getRowCount(); i++) {
                representativePhones += view.repeat[1].model.getValueAt(i, 3) + " " + view.repeat[1].model.getValueAt(i, 2) + "; ";


            }
            p.add(new Chunk(representativePhones, pdfFont));
            tableResponse.addCell(p);


            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("REPRESENTATIVE_EMAIL"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getaddress_Email_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("EMAIL_TYPE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettype_Email_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_INTERNAL"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getinternal_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STREET"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getstreet_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CITY"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcity_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_STATE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getstateProvince_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_CONTRY"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcountry_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADDRESS_ZIP_CODE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getpostalCode_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ADRESS_TYPE"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.gettype_SurfaceAddress_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("CONTACT_COMMENT"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcomment_Authorizer_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            cell = new PdfPCell(p);
            cell.setColspan(3);
            tableResponse.addCell(cell);


            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("SUPPLIER_COMMENT"), pdfFontBold));
            tableResponse.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getcomment_Response_BusinessInfo_MainDeclaration_(), pdfFont));
            cell = new PdfPCell(p);
            cell.setColspan(3);
            tableResponse.addCell(cell);

            document.add(tableResponse);


            // TABLE UNCERTAINTY
            float[] widthsuncertain = {1f};
            // One-column table. The default cell is set to grey before the title is added and to
            // white afterwards; addCell copies the default cell's settings at call time, so this
            // order gives a grey header and white body cells.
            PdfPTable tableUncertainty = new PdfPTable(widthsuncertain);

            tableUncertainty.getDefaultCell().setBackgroundColor(
                    new Color(0xCC, 0xCC, 0xCC));
            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("UNCERTAINTY"), pdfFontBold));
            tableUncertainty.addCell(p);

            // Marks the title as a header row, which iText repeats at the top of each page the
            // table continues onto.
            tableUncertainty.setHeaderRows(1);

            tableUncertainty.getDefaultCell().setBackgroundColor(
                    Color.WHITE);

            p = new Paragraph();

            // This Chunk has no font argument, so the statement uses Chunk's default font rather
            // than pdfFont.
            p.add(new Chunk(view.getuncertaintyStatement_Declaration_BusinessInfo_MainDeclaration_()));
            tableUncertainty.addCell(p);

            document.add(tableUncertainty);


            //TABLE LEGAL DECLARATION


            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("LEGAL_STATEMENT"), pdfFontBold));

            float[] widthsLegal = {0.2f, 0.3f, 0.2f, 0.3f};
            // Four-column table: the title spans the row, acceptance and declaration type share
            // the next row, and the legal statement label plus its three-column value fill the
            // last row.
            PdfPTable tableLegal = new PdfPTable(widthsLegal);
            cell = colorCell(p);
            cell.setColspan(4);
            tableLegal.addCell(cell);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("SUPPLIER_ACCEPTANCE"), pdfFontBold));
            tableLegal.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getsupplierAcceptance_Declaration_BusinessInfo_MainDeclaration_(), pdfFont));
            tableLegal.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("LEGAL_DECLARATION"), pdfFontBold));
            tableLegal.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getlegalType_Declaration_BusinessInfo_MainDeclaration_(), pdfFont));
            tableLegal.addCell(p);

            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("LEGAL_STATEMENT"), pdfFontBold));
            tableLegal.addCell(p);

            p = new Paragraph();
            p.add(new Chunk(view.getlegalDef_Declaration_BusinessInfo_MainDeclaration_(), pdfFont));
            cell = new PdfPCell(p);
            cell.setColspan(3);
            tableLegal.addCell(cell);

            document.add(tableLegal);

            //TABLE attachment

            float[] widthsattachment = {1f};
            // Built like the uncertainty table: grey repeated header, then a white body cell.
            PdfPTable tableAttachment = new PdfPTable(widthsattachment);

            tableAttachment.getDefaultCell().setBackgroundColor(
                    new Color(0xCC, 0xCC, 0xCC));
            p = new Paragraph();
            p.add(new Chunk( ResourceBundle.getBundle("Pdf/Bundle").getString("ATTACHEMENT"), pdfFontBold));
            tableAttachment.addCell(p);
            tableAttachment.setHeaderRows(1);

            tableAttachment.getDefaultCell().setBackgroundColor(
                    Color.WHITE);
            p = new Paragraph();

            String attachments = "";
            // Attachment rows use column 2 first, then ". ", then column 3, the reverse of the
            // phone lists. For example, a row with a in column 2 and b in column 3 gives "a. b; ".
            // The result is added with the default Chunk font.
            for (int i = 0; i < view.repeat[4].model.getRowCount(); i++) {
                attachments += view.repeat[4].model.getValueAt(i, 2) + ". " + view.repeat[4].model.getValueAt(i, 3) + "; ";


            }
            p.add(new Chunk(attachments));
            tableAttachment.addCell(p);

            document.add(tableAttachment);


           
            
            // Only direct children of the tree model's root are visited; deeper descendants are
            // not printed by this loop. The root must be a TreeNode for the cast to succeed.
            Enumeration theChildren = ((TreeNode) (view.getSubProductTree().getModel().getRoot())).children();

            // each sub product prints its own section
            while (theChildren.hasMoreElements()) {

                DefaultMutableTreeNode key = (DefaultMutableTreeNode) theChildren.nextElement();
                // The link map has to hold a SubProduct for every child node. A missing entry
                // gives null, and the following call would then throw a NullPointerException,
                // which generate does not catch.
                SubProduct subProduct = (SubProduct) view.getSubProductTree().getLink().get(key);

                // Each sub product writes its own content into the open document, after all the
                // fixed tables and in the order the tree returns the children.
                subProduct.printValue(document);

            }
          
                        
            // Closing the document fires onCloseDocument, which writes the page total into tpl and
            // completes the PDF; it has to run before the viewer opens the file.
            document.close();

            // The viewer exists unless the constructor skipped it for zh_CN or setPdfViewer
            // replaced it with null.
            if (getPdfViewer() != null) {
                getPdfViewer().openFile(file);
                getPdfViewer().setVisible(true);

                
            } else {
                javax.swing.JOptionPane.showMessageDialog(null, "PDF " + ScribaView.bundle.getString("FILE_SUCCESSFULLY_SAVED"), ScribaView.bundle.getString("INFORMATION"), JOptionPane.INFORMATION_MESSAGE);
            }


        } catch (DocumentException ex) {
            // Document errors are shown with no parent window and then logged at SEVERE.
            javax.swing.JOptionPane.showMessageDialog(null, "Error: " + ex.getMessage(), "Error", javax.swing.JOptionPane.ERROR_MESSAGE);
            Logger.getLogger(CreatePdf.class.getName()).log(Level.SEVERE, null, ex);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(CreatePdf.class.getName()).log(Level.SEVERE, null, ex);
            // A missing or unwritable target file is logged and its message shown in a dialog over
            // the view.
            javax.swing.JOptionPane.showMessageDialog(view, ex.getMessage());
        }

    }

    /**
     * Builds a paragraph cell with a fixed leading, both alignments and one padding.
     * cloneNonPositionParameters copies the border and colour settings of borders onto the cell
     * without its coordinates. With border padding enabled, border widths are added to the
     * padding.
     */
    private static PdfPCell makeCell(String text, int vAlignment, int hAlignment, Font font, float leading, float padding, Rectangle borders, boolean ascender, boolean descender) {
        Paragraph p = new Paragraph(text, font);
        p.setLeading(leading);
        PdfPCell cell = new PdfPCell(p);
        cell.setLeading(leading, 0);
        cell.setVerticalAlignment(vAlignment);
        cell.setHorizontalAlignment(hAlignment);
        cell.cloneNonPositionParameters(borders);
        cell.setUseAscender(ascender);
        cell.setUseDescender(descender);
        cell.setUseBorderPadding(true);
        cell.setPadding(padding);

        return cell;
    }

    /**
     * The cell takes the border and colour settings of a fresh zero-size Rectangle in place of the
     * PdfPCell defaults.
     */
    private static PdfPCell hideCell(Paragraph p) {
        Rectangle borders = new Rectangle(0, 0);
        PdfPCell cell = new PdfPCell(p);
        cell.cloneNonPositionParameters(borders);

        cell.setUseBorderPadding(true);
        return cell;
    }

    /**
     * Grey section-title cell. Its colour matches the grey used for the header rows of the
     * one-column tables, so all section titles look alike.
     */
    private static PdfPCell colorCell(Paragraph p) {
        PdfPCell cell = new PdfPCell(p);
        cell.setBackgroundColor(
                new Color(0xCC, 0xCC, 0xCC));
        return cell;
    }

    /**
     * Same settings as the Paragraph overload, but wraps a whole PdfPTable as a nested cell.
     */
    private static PdfPCell hideCell(PdfPTable p) {
        Rectangle borders = new Rectangle(0, 0);
        PdfPCell cell = new PdfPCell(p);
        cell.cloneNonPositionParameters(borders);

        cell.setUseBorderPadding(true);
        return cell;
    }

    /**
     * Footer and frame for each finished page. The text "page N of" is right-aligned against tpl,
     * and the total inside tpl appears only when onCloseDocument fills it. The width is measured
     * at 13 points but drawn at 8, so the drawn text ends short of the template. For example, text
     * measuring 65 at 13 points measures 40 at 8, leaving 25 points before the template origin,
     * and the total starts 20 points left of that origin, about 5 points after the text.
     */
    @Override
    public void onEndPage(PdfWriter writer, Document document) {

        PdfContentByte cb = writer.getDirectContent();
        cb.saveState();
        String text = ResourceBundle.getBundle("Pdf/Bundle").getString("PAGE_") + writer.getPageNumber() + ResourceBundle.getBundle("Pdf/Bundle").getString("_OF_");
        float textSize = helv.getWidthPoint(text, 13);
        // With this document's 40-point bottom margin, the baseline lies at 30 points.
        float textBase = document.bottom() - 10;
        cb.beginText();

        cb.setFontAndSize(helv, 8);
        // The width of one "0" at 20 points is the space reserved at the right margin for the page
        // total.
        float adjust = helv.getWidthPoint("0", 20);
        cb.setTextMatrix(document.right() - textSize - adjust, textBase);
        cb.showText(text);
        cb.endText();
        cb.addTemplate(tpl, document.right() - adjust, textBase);

        // Nested saveState: the inner pair keeps the orange colour and 2-point width from leaking
        // into later content, and the outer pair restores the state from before the footer.
        cb.saveState();
        cb.setColorStroke(Color.orange);
        cb.setLineWidth(2);
        // The frame is inset 20 points from every page edge. For landscape A4, which is 842 by 595
        // points, it draws an 802 by 555 rectangle starting at (20, 20).
        cb.rectangle(20, 20, document.getPageSize().getWidth() - 40, document.getPageSize().getHeight() - 40);
        cb.stroke();
        cb.restoreState();
        cb.restoreState();


    }

    /**
     * Runs once when the first page begins, before any onEndPage. Font creation throws checked
     * exceptions that this override cannot declare, so they are wrapped in ExceptionConverter,
     * which is unchecked.
     */
    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            tpl = writer.getDirectContent().createTemplate(100, 100);
            // The bounding box reaches 20 points left of the template origin, so the count drawn
            // at x = -20 in onCloseDocument is not clipped.
            tpl.setBoundingBox(new Rectangle(-20, -20, 100, 100));
            // Built-in Helvetica with WinAnsi encoding, not embedded, so no font file is needed.
            helv = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, false);
        } catch (Exception e) {
            throw new ExceptionConverter(e);
        }

    }

    /**
     * When the document closes, the writer's page number already points one past the last page, so
     * the subtraction gives the real total. For example, after three pages it reports 4 and "3" is
     * written. Every page placed this same template, so all footers show this value.
     */
    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        // total page count, filled into the footer template
        tpl.beginText();
        tpl.setFontAndSize(helv, 8);
        tpl.setTextMatrix(-20, 0);
        tpl.showText("" + (writer.getPageNumber() - 1));
        tpl.endText();

    }

    /**
     * generate reaches the viewer only through this getter, so a subclass or setPdfViewer can
     * change which viewer opens the result.
     */
    public PDFViewer getPdfViewer() {
        return pdfViewer;
    }

    /**
     * Replaces the viewer used by generate; passing null makes generate show the success dialog
     * instead. Runtime.gc() is only a request to the JVM to run garbage collection.
     */
    public void setPdfViewer(PDFViewer pdfViewer) {
        this.pdfViewer = pdfViewer;
        Runtime r = Runtime.getRuntime();
        r.gc();


    }
}
