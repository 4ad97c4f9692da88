/*
 * Writes one product node and everything below it in the tree into an open iText Document, as a
 * heading followed by a stack of full-width tables. The tables are identification rows, amount and
 * comment, and then, when enabled, manufacturing info, exemptions, query lists, material groups,
 * materials and homogeneous materials. Every label comes from the Pdf/Bundle resource bundle, and
 * the row data comes from the table models held by the SubProduct. The static ProductTable.request
 * flag picks the column layout of the identification table and the parent heading. After its own
 * tables, the method looks up the SubProduct linked to each child tree node and calls its
 * printValue with the same document, so output follows tree order. A DocumentException from any
 * add stops the remaining output for this call; it is shown in an error dialog and logged.
 */
package Pdf;

import ReadConf.SubProduct;

import CallaRa.ProductTable;
import CallaRa.QueryTable;

import View.SubProductTree;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.Color;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Holds no per-instance state: the two shared fonts and the single static rendering method are all
 * it has.
 */
public class EditPdf {
    /**
     * Bold 10 pt Times Roman used for every header label cell; it is created lazily on the first
     * call and its null check also guards creation of pdfFont.
     */
    public static Font pdfFontBold;
    /**
     * Plain 10 pt Times Roman used for every data cell; it is assigned only in the same block as
     * pdfFontBold, so the two must be set together or pdfFont can stay null.
     */
    public static Font pdfFont;  
    
    /**
     * Adds this product's section and then its children's sections to document, which must already
     * be open because every element goes in through Document.add. The product's tree node must
     * have a parent, since the parent decides between product and subproduct output. Its product
     * table must have the column layout matching ProductTable.request. Each later section is
     * printed only when its flag or its data object allows it.
     */
    public static void printProductValue(Document document, SubProduct product){
        try {
				// The fonts are built on first use and then shared by every later call, including
				// the recursive calls for child products.
				if (pdfFontBold == null) {
					pdfFontBold = new Font(Font.TIMES_ROMAN, 10F, Font.BOLD);
					pdfFont = new Font(Font.TIMES_ROMAN, 10F);
				}
                // heading starts empty but always receives the title below, so it is never printed
                // as an empty string.
                String heading = "", title;
                // A node at the tree root has no parent, so calling this for the root node itself
                // would throw a NullPointerException at the isRoot check.
                DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) product.getNode().getParent();
                // The leading blank line separates this section from whatever was added before,
                // for example the previous sibling's tables.
                document.add(new Paragraph("\n"));
 
                // A node whose parent is the root is a top-level product; any deeper node is a
                // subproduct, and that choice drives the heading, the amount table columns and
                // their values.
                if(parentNode.isRoot())
                    title = ResourceBundle.getBundle("Pdf/Bundle").getString("PRODUCT");
                else
                    title = ResourceBundle.getBundle("Pdf/Bundle").getString("SUBPRODUCT");
                
                // heading text; title itself stays unchanged for the checks further down
                heading = title;
                // The branch is picked by comparing title against the bundle's SUBPRODUCT string,
                // so it only works while the PRODUCT and SUBPRODUCT entries differ; if they were
                // equal, every node would take the subproduct path.
                if(title.equals(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBPRODUCT"))) {
                    // For a subproduct, the heading names its parent. parentProduct is the SubProduct
                    // linked to the parent node, and the first row of its product table supplies
                    // the value: column 5 in the request layout, column 3 otherwise. That table must
                    // have a row 0 with a non-null value there. An empty string leaves the heading
                    // as the bare title.
                    SubProduct parentProduct = (SubProduct)((SubProductTree)SubProduct.tree).getLink().get(parentNode);
                    // The request layout carries two extra leading columns, which is why the
                    // parent's name sits two columns further right than in the plain layout.
                    if(ProductTable.request){
                        if(!parentProduct.getProductTable().table.getValueAt(0, 5).toString().equals("")){
                            // The heading becomes title, the bundle separator text and the value,
                            // in that order: a parent value "ABC" appends the separator label and
                            // then "ABC" directly after the SUBPRODUCT title.
                            heading = title + ResourceBundle.getBundle("Pdf/Bundle").getString("______________PARENT_MFR_ITEM_NAME_:") + parentProduct.getProductTable().table.getValueAt(0, 5).toString();
                        }
                    }
                    else {
                        // The same empty-string rule applies here, so a blank column 3 leaves only
                        // the title.
                        if(!parentProduct.getProductTable().table.getValueAt(0, 3).toString().equals("")){
                            heading = title + ResourceBundle.getBundle("Pdf/Bundle").getString("______________PARENT_MFR_ITEM_NAME_:") + parentProduct.getProductTable().table.getValueAt(0, 3).toString();
                        }
                    } 
                }

                //Product Table
                Paragraph paragraph = new Paragraph(new Chunk(heading, new Font(Font.TIMES_ROMAN, 12, Font.BOLD)));
                // A one-column table makes the heading a single grey, centred, bordered bar across
                // the full table width instead of free text.
                PdfPTable productTable = new PdfPTable(1);
                
                // Every table in this method uses 94 percent of the page width, so the left and
                // right edges of all sections line up.
                productTable.setWidthPercentage(94F);
                // iText copies the default cell into each cell made by addCell with a phrase or
                // string, so these settings reach only cells added after them; that is why the
                // background is switched between grey and white before each label row and value
                // row.
                productTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                productTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                productTable.getDefaultCell().setBorderWidth(1);
                // A Paragraph is a Phrase, so it goes through the default-cell path and picks up
                // the grey, centred, bordered style set just above.
                productTable.addCell(paragraph);
                document.add(productTable);
				
				// Eleven relative widths for the request layout: six columns at 0.1 and five at
				// 0.075 add up to 0.975, which iText scales to fill the 94 percent width.
				float productIDWidths1[] = { .1F, .1F, .1F, .1F, .1F, .1F, .075F, .075F, .075F, .075F, .075F	 };
				// Nine relative widths adding up to exactly 1.0 for the plain layout, where the
				// two manufacturer name columns get 0.15 each.
				float productIDWidths2[] = {    .1F,  .15F,  .15F,   .1F,  .1F,  .1F,   .1F,   .1F, .1F  };
				// The column count comes from the width array length, 11 or 9. Cells fill a row
				// left to right and wrap after the last column, so the header and each data row
				// below must supply exactly that many cells or every later cell shifts.
				PdfPTable productIDTable = (ProductTable.request ? new PdfPTable(productIDWidths1) : new PdfPTable(productIDWidths2));
                productIDTable.setWidthPercentage(94F);
                productIDTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                productIDTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER); 
                
                // Only the request layout has the two extra leading header cells; together with
                // the nine shared labels below they make the 11 columns of productIDWidths1.
                if(ProductTable.request){
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("ITEM_NUMBER"), pdfFontBold));
                    productIDTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("ITEM_NAME"), pdfFontBold));
                    productIDTable.addCell(paragraph);
                }
                // These nine labels are common to both layouts and fill all nine columns of
                // productIDWidths2 when request is false.
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MFR_ITEM_NUMBER"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MFR_ITEM_NAME"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("VERSION"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MFR_SITE"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("DATE"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("AMOUNT"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("IDENTITY"), pdfFontBold));
                productIDTable.addCell(paragraph);
                paragraph = new Paragraph();
                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("AUTHORITY"), pdfFontBold));
                productIDTable.addCell(paragraph);
                // The first row, the labels, repeats at the top of each page when the
                // identification table spills over a page break.
                productIDTable.setHeaderRows(1);
                // From here on, default cells are white, so every data row below has a white
                // background while the labels above stay grey.
                productIDTable.getDefaultCell().setBackgroundColor(Color.WHITE);
                
               // In the request layout each model row gives 9 cells from columns 2 to 10, or 9
               // blanks, plus columns 13 and 14, which makes 11 cells to match the 11 headers.
               // Columns 11 and 12 are not printed.
               if(ProductTable.request){
                    // The row count is read on each pass, and a model with zero rows leaves only
                    // the header row in the table.
                    for (int i = 0; i < product.getProductTable().table.getRowCount(); i++) {
                        // Column 2 acts as the presence test for the whole block of columns 2 to
                        // 10. Values are cast to String, so a non-String value throws
                        // ClassCastException, which the DocumentException handler does not catch.
                        if(product.getProductTable().table.getValueAt(i, 2) != null){
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 2), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 3), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 4), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 5), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 6), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 7), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 8), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 9), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 10), pdfFont)));
                        }
                        else{
                            // The nine blank cells stand in for columns 2 to 10 so that columns 13
                            // and 14 still land under their own headers.
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                        }
                        // Columns 13 and 14 are printed for every row, whether or not column 2
                        // held a value.
                        productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 13), pdfFont)));
                        productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 14), pdfFont)));
                    }
                }
                else{
                    // In the plain layout each row gives 7 cells from columns 2 to 8, or 7 blanks,
                    // plus columns 11 and 12, matching the 9 headers. Columns 9 and 10 are not
                    // printed.
                    for (int i = 0; i < product.getProductTable().table.getRowCount(); i++) {
                        if(product.getProductTable().table.getValueAt(i, 2) != null){
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 2), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 3), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 4), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 5), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 6), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 7), pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 8), pdfFont)));
                        }
                        else{
                            // Seven blanks keep columns 11 and 12 under the IDENTITY and AUTHORITY
                            // headers when column 2 is empty.
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                            productIDTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                        }
                        // As in the request layout, the last two cells are printed for every row
                        // regardless of the column 2 test.
                        productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 11), pdfFont)));
                        productIDTable.addCell(new Paragraph(new Chunk((String)product.getProductTable().table.getValueAt(i, 12), pdfFont)));
                    }   
                }
                // The identification table is added in both layouts; a blank line then separates
                // it from the amount table.
                document.add(productIDTable);
				document.add(new Paragraph("\n"));

				// Both arrays give two equal columns, so the amount table is split 50/50 whichever
				// title was chosen.
				float autoWidths1[] = { .5F, .5F };
				float autoWidths2[] = { .5F, .5F };
				float autoWidths[] = (title.equals(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBPRODUCT")) ? autoWidths1 : autoWidths2);
                //Amount
                PdfPTable amountTable = new PdfPTable(autoWidths);
                amountTable.setWidthPercentage(94F);
                amountTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                amountTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);

                // A subproduct shows its number of instances next to the comment; a top-level
                // product shows its unit type there instead.
                if(title.equals(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBPRODUCT"))) {
	                paragraph = new Paragraph();
	                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("NUM_OF_INSTANCES"), pdfFontBold));
	                amountTable.addCell(paragraph);

	                paragraph = new Paragraph();
	                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("COMMENT"), pdfFontBold));
	                amountTable.addCell(paragraph);
	            } else {
	            	paragraph = new Paragraph();
	                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold));
	                amountTable.addCell(paragraph);
	                
	                paragraph = new Paragraph();
	                paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("COMMENT"), pdfFontBold));
	                amountTable.addCell(paragraph);
	            }

                // Unlike the identification table, this table declares no header row, so its label
                // row is not repeated across pages.
                amountTable.getDefaultCell().setBackgroundColor(Color.WHITE);
                // The value row is picked by the same title test as the labels, so each value sits
                // under its matching header.
                if(title.equals(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBPRODUCT"))) {
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(product.getnumberOfInstances_(), pdfFont));
                    amountTable.addCell(paragraph);
                    
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(product.getcomment_(), pdfFont));
                    amountTable.addCell(paragraph);      
                } else {
	                paragraph = new Paragraph();
	                paragraph.add(new Chunk(product.getunitType_(), pdfFont));
	                amountTable.addCell(paragraph);
	            
	                paragraph = new Paragraph();
	                paragraph.add(new Chunk(product.getcomment_(), pdfFont));
	                amountTable.addCell(paragraph);
	            }
    
                // The amount table is always added, followed by a blank separator line.
                document.add(amountTable);
        		document.add(new Paragraph("\n"));

                //Manufacturing Info
                if(product.isManufacturings()){
					// Six relative widths, 0.15 plus five times 0.17, adding up to 1.0; every
					// label row and value row below supplies exactly six cells.
					float mfrInfoWidths[] = { 	.15F, .17F, .17F, .17F, .17F, .17F
												};
					// This table alternates grey label rows with white value rows: three such
					// pairs, an optional terminal block, and a final comment row.
					PdfPTable mfrInfoTable = new PdfPTable(mfrInfoWidths);
                    
                    mfrInfoTable.setWidthPercentage(94F);
                    mfrInfoTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    mfrInfoTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                    paragraph = new Paragraph();
                    // First label row covering MSL rating, classification temperature, time within
                    // 5, ramp up rate, ramp down rate and time above 217; the six getters below
                    // fill the matching white row.
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("J-STD-020_MSL_RATING"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("CLASSIFICATION_TEMP"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MAX_TIME_WITHIN_5"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("RAMP_RATE"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("RAMP_DOWN_RATE"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("TIME_ABOVE_217"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
					
					// Switching to white before the values makes only this row white; the next
					// label row resets the background to grey.
					mfrInfoTable.getDefaultCell().setBackgroundColor(Color.WHITE);					
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getmslRating_Package_ManufacturingInfo_(), pdfFont));
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getclassificationTemp_Package_ManufacturingInfo_(), pdfFont));
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getmaxTimeWithin5_Package_ManufacturingInfo_(), pdfFont));
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getcomponentRampUpRate_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getcomponentRampDownRate_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.gettimeAbove217_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph); 
					
                    // Second label row covering package designator, preheat maximum, preheat
                    // duration, preheat minimum, reflow cycles and temperature spike.
                    mfrInfoTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
					paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PACKAGE_DESIGNATOR"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PREHEAT_MAX_TEMP"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PREHEAT_DURATION"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PREHEAT_MIN_TEMP"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("NBR_OF_REFLOW_CYCLES"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("COMPONENT_TEMP_SPIKE"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
					
					mfrInfoTable.getDefaultCell().setBackgroundColor(Color.WHITE);					
					paragraph = new Paragraph();
					// Values for the second label row, given in the same order as its labels.
					paragraph.add(new Chunk(product.getpackageDesignator_Package_ManufacturingInfo_(), pdfFont));
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getpreheatMaxTemp_Package_ManufacturingInfo_(), pdfFont));
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getpreheatDuration_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getpreheatMinTemp_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getnumberProcessingCycles_Solder_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph); 
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getcomponentTempSpike_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph); 
					
                    // Third label row covering wave solder times, the wave and reflow PSL ratings,
                    // and their additional info.
                    mfrInfoTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
					paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MAX_TOTAL_A_WAVE_TIME"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MAX_WAVE_SOLDER_TIME"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PSL_RATING_WAVE"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("WAVE_ADDITIONAL_INFO"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("PSL_RATING_REFLOW"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("REFLOW_ADDITIONAL_INFO"), pdfFontBold));
					mfrInfoTable.addCell(paragraph);
					
					mfrInfoTable.getDefaultCell().setBackgroundColor(Color.WHITE);	
					paragraph = new Paragraph();
					// Values for the third label row, in the same left-to-right order as its
					// labels.
					paragraph.add(new Chunk(product.getmaxTotalWaveTime_Solder_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getmaxWaveSolderTemp_Solder_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getwave_PSLRating_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getwaveAddInfo_PSLRating_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getreflow_PSLRating_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getreflowAddInfo_PSLRating_Package_ManufacturingInfo_(), pdfFont));				
					mfrInfoTable.addCell(paragraph);
					
					//Terminal
					if(product.getTerminalTable() != null){
						
						// The terminal block has its own six-label header inside the same table
						// and is skipped entirely when no terminal table exists.
						mfrInfoTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("SIZE"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("TERMINAL_BASE_ALLOY"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("GRID_ARRAY_MATERIAL__"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("NBR_OF_INSTANCES"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("TERMINAL_PLATING"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						paragraph = new Paragraph();
						paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("SHAPE"), pdfFontBold));
						mfrInfoTable.addCell(paragraph);
						
						mfrInfoTable.getDefaultCell().setBackgroundColor(Color.WHITE);	
						// Each terminal model row prints columns 2 to 7, six cells that fill one
						// table row. Each value is cast to String without a null test, so the
						// model must hold String values there.
						for (int i = 0; i < product.getTerminalTable().table.getRowCount(); i++) {
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 2), pdfFont)));
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 3), pdfFont)));
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 4), pdfFont)));
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 5), pdfFont)));
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 6), pdfFont)));
							mfrInfoTable.addCell(new Paragraph(new Chunk((String)product.getTerminalTable().table.getValueAt(i, 7), pdfFont)));
						}
					}
					// Back to grey so that the comment label matches the other label cells.
					mfrInfoTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
					paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("COMMENT"), pdfFontBold));
					PdfPCell cell = new PdfPCell(paragraph);
					// The label goes in as a paragraph through the default-cell path, so it takes
					// the grey background and centred alignment set above.
					mfrInfoTable.addCell(paragraph);
					
					mfrInfoTable.getDefaultCell().setBackgroundColor(Color.WHITE);
					paragraph = new Paragraph();
					paragraph.add(new Chunk(product.getcomment_ManufacturingInfo_(), pdfFont));
					// A PdfPCell added directly keeps its own settings instead of the default
					// cell's, so the comment value does not take on the white or centred defaults
					// set just above.
					cell = new PdfPCell(paragraph);
					// The one label cell plus this five-column span fills the six-column row
					// exactly.
					cell.setColspan(5);
					mfrInfoTable.addCell(cell);			
        			// The manufacturing table and its trailing blank line are added only inside
        			// the manufacturing branch.
        			document.add(mfrInfoTable);
        			document.add(new Paragraph("\n"));
                }         
                //Exemption List
                if(product.isExemptionLists() && product.getExemptionList() != null){
                    // A narrow identity column at 0.1 and a wide description column at 0.9.
                    float exemptionWidths[] = { .1F, .9F };
                    PdfPTable exemptionTable = new PdfPTable(exemptionWidths);
                    exemptionTable.setWidthPercentage(94F);
                    exemptionTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    exemptionTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);                        
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("ID"), pdfFontBold));
                    exemptionTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("DESCRIPTION"), pdfFontBold));
                    exemptionTable.addCell(paragraph);
                    // The ID and DESCRIPTION label row repeats on each page that the exemption
                    // table spans.
                    exemptionTable.setHeaderRows(1);               
                    exemptionTable.getDefaultCell().setBackgroundColor(Color.WHITE);                        
                    // Rows whose column 2 is blank after trimming are skipped. The value is cast
                    // and trimmed with no null test, so column 2 must hold a non-null String in
                    // every row.
                    for (int i = 0; i < product.getExemptionList().table.getRowCount(); i++) {
                        if(!((String)product.getExemptionList().table.getValueAt(i, 2)).trim().equals("")) {
                            // A non-empty exempt version means each value carries an identity and
                            // a description that are split into two cells. An empty version prints
                            // the full text in both cells, for example "X" in the ID cell and "X"
                            // in the description cell.
                            if(!product.getExemptVersion().equals("")){
                                // The text is split at the first " - ", as the lists write
                                // "identity - description": "7(c)-I - text" gives "7(c)-I" and
                                // "text". A value without " - " has no element 1 and throws
                                // ArrayIndexOutOfBoundsException.
                                exemptionTable.addCell(new Paragraph(new Chunk(((String)product.getExemptionList().table.getValueAt(i, 2)).split(" - ", 2)[0], pdfFont)));
                                exemptionTable.addCell(new Paragraph(new Chunk(((String)product.getExemptionList().table.getValueAt(i, 2)).split(" - ", 2)[1], pdfFont)));
                            }else{
                                // Both cells receive the same unsplit text when there is no exempt
                                // version.
                                exemptionTable.addCell(new Paragraph(new Chunk((String)product.getExemptionList().table.getValueAt(i, 2), pdfFont)));
                                exemptionTable.addCell(new Paragraph(new Chunk((String)product.getExemptionList().table.getValueAt(i, 2), pdfFont)));
                            }
                        }
                    }
                    // The exemption table and its blank line are added only when the section was
                    // printed.
                    document.add(exemptionTable);
                    document.add(new Paragraph("\n"));
                }

                //Query List
                float queryWidths[] = { .9F, .1F };
                // A single table collects every query list one below the other; it is created here
                // but added to the document only when a list exists.
                PdfPTable queryTable = new PdfPTable(queryWidths);
                queryTable.setWidthPercentage(94F);   
                // With no query list, the query section, including its trailing blank line, is
                // left out.
                if(product.getQueryList() != null) {
                    for (int j = 0; j < product.getQueryList().size(); j++) {
                        // Each list element is cast to QueryTable, so the list must hold only
                        // QueryTable objects.
                        QueryTable qT = (QueryTable)product.getQueryList().get(j);
                    	// The grey background is set again for each list because the previous
                    	// list's data rows left the default cell white.
                    	queryTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    	queryTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);                                
                        paragraph = new Paragraph();
                        // The title row shows the bundle label followed by this list's version.
                        paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("QUERYLIST_:")+qT.getVersion(), pdfFontBold));
                        // A directly added PdfPCell ignores the default cell, which is why its
                        // background is set explicitly; a colspan of 2 makes the title span the
                        // full row.
                        PdfPCell pdfCell = new PdfPCell(paragraph); 
                        pdfCell.setColspan(2);
                        pdfCell.setBackgroundColor(new Color(204,204,204));
                        queryTable.addCell(pdfCell);
                        paragraph = new Paragraph();
                        paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("QUERY"), pdfFontBold));
                        queryTable.addCell(paragraph);
                        paragraph = new Paragraph();
                        paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("RESPONSE"), pdfFontBold));
                        queryTable.addCell(paragraph);
                        // The header row count is measured from the top of the table, so each call
                        // marks the same first row, the first list's title row, as the one
                        // repeated on new pages.
                        queryTable.setHeaderRows(1);   
                        queryTable.getDefaultCell().setBackgroundColor(Color.WHITE);                          
                        for (int i = 0; i < qT.table.getRowCount(); i++) {
                           	// A model with more than three columns holds the query in column 3 and
                           	// the response in column 2, so the two are read in swapped order.
                           	// Narrower models use columns 0 and 1, for example a 2-column model
                           	// prints (i,0) and then (i,1).
                           	if(qT.table.getColumnCount()>3) {
                                queryTable.addCell(new Paragraph(new Chunk((String)qT.table.getValueAt(i, 3), pdfFont))); 
                                queryTable.addCell(new Paragraph(new Chunk((String)qT.table.getValueAt(i, 2), pdfFont))); 
                            } else {
                                queryTable.addCell(new Paragraph(new Chunk((String)qT.table.getValueAt(i, 0), pdfFont))); 
                                queryTable.addCell(new Paragraph(new Chunk((String)qT.table.getValueAt(i, 1), pdfFont))); 
                            }                              
                        }                            
                    }
                    // The combined table is added once after all lists; a non-null but empty list
                    // still reaches this add.
                    document.add(queryTable);
                    document.add(new Paragraph("\n"));
                }
          
                //Material Group
                if(product.isMaterialGroups() && product.getMaterialGroup() != null) { 
					// Three relative widths, 0.55, 0.25 and 0.2, for name, mass and unit, adding
					// up to 1.0.
					float materialGroupWidths[] = { .55F, .25F, .2F };
					PdfPTable materialGroupTable = new PdfPTable(materialGroupWidths);
                    materialGroupTable.setWidthPercentage(94F);
                    materialGroupTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    materialGroupTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);                        
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("NAME"), pdfFontBold));
                    materialGroupTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MASS"), pdfFontBold)); 
                    materialGroupTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold)); 
                    materialGroupTable.addCell(paragraph);
                    materialGroupTable.setHeaderRows(1);
                    materialGroupTable.getDefaultCell().setBackgroundColor(Color.WHITE);                        
                    for (int i = 0; i < product.getMaterialGroup().table.getRowCount(); i++) {
                        // Rows with a blank name in column 2 are left out. That column is cast and
                        // trimmed without a null test, so it must hold a non-null String.
                        if(!((String)product.getMaterialGroup().table.getValueAt(i, 2)).trim().equals("")) {
                            // Columns 2, 3 and 4 supply the name, mass and unit cells, filling all
                            // three columns.
                            materialGroupTable.addCell(new Paragraph(new Chunk((String)product.getMaterialGroup().table.getValueAt(i, 2), pdfFont)));
                            materialGroupTable.addCell(new Paragraph(new Chunk((String)product.getMaterialGroup().table.getValueAt(i, 3), pdfFont)));
                            materialGroupTable.addCell(new Paragraph(new Chunk((String)product.getMaterialGroup().table.getValueAt(i, 4), pdfFont)));                                
                        }
                    }
                    document.add(materialGroupTable);
                    document.add(new Paragraph("\n"));				
                }
                
                //Material
                if(product.isMaterials() && product.getMaterial() != null) { 
					// Eight relative widths adding up to 0.91, which is scaled to the table width;
					// the eight headers and eight cells per data row below match this count.
					float materialWidths[] = { .06F, .35F, .25F, .05F, .05F, .05F, .05F, .05F };
					PdfPTable materialTable = new PdfPTable(materialWidths);
                    materialTable.setWidthPercentage(94F);
                    materialTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    materialTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
                                          
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("JIG_LEVEL"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("CATEGORY_NAME"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("THRESHOLD_LEVEL"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("ABOVE_THRESHOLD_LEVEL"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MASS"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("DESCRIPTION_OF_USE"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("CONCENTRATION"), pdfFontBold));
                    materialTable.addCell(paragraph);
                    materialTable.setHeaderRows(1);
                    materialTable.getDefaultCell().setBackgroundColor(Color.WHITE);
                    
                    for (int i = 0; i < product.getMaterial().table.getRowCount(); i++) {
                        // Column 0 decides whether columns 0 to 6 print as values or as seven
                        // blanks.
                        if(product.getMaterial().table.getValueAt(i, 0) != null) {
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 0), pdfFont)));
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 1), pdfFont)));
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 2), pdfFont)));
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 3), pdfFont)));
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 4), pdfFont)));
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 5), pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 6), pdfFont)));
                        }
                        else{
                            // The seven blanks keep the last cell under the CONCENTRATION header.
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont)));     
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont))); 
                            materialTable.addCell(new Paragraph(new Chunk("", pdfFont)));
                        }
                        // The eighth cell, under CONCENTRATION, always comes from column 9, so
                        // model columns 7 and 8 never appear in the PDF.
                        materialTable.addCell(new Paragraph(new Chunk((String)product.getMaterial().table.getValueAt(i, 9), pdfFont)));
                    }  
					// The material table is followed by a blank separator line.
					document.add(materialTable);
                    document.add(new Paragraph("\n"));
                }

                //Homogeneous Material
                if(product.isHomogeneousMaterials() && product.getHomogeneousMaterial() != null) {
					// Twelve relative widths, adding up to 1.025, for the twelve header labels.
					// Each data row supplies 4, then 2, then 6 cells, which makes 12.
					float homogeneousMaterialWidths[] = { .12F, .075F, .05F, .05F, .05F, .255F, .15F, .065F, .06F, .05F, .05F, .05F };
					PdfPTable homogeneousMaterialTable = new PdfPTable(homogeneousMaterialWidths);
                    homogeneousMaterialTable.setWidthPercentage(94F);
                    
                    homogeneousMaterialTable.getDefaultCell().setBackgroundColor(new Color(204,204,204));
                    homogeneousMaterialTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);                                   

                    // The labels MASS and UOM appear twice: the first pair belongs to the
                    // homogeneous material and the second pair to the substance.
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("HOMOGENEOUS_MATERIAL"), pdfFontBold));               
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MG"), pdfFontBold));                
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MASS"), pdfFontBold));               
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold));
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("LEVEL"), pdfFontBold));  
                    homogeneousMaterialTable.addCell(paragraph);                  
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBSTANCE_CATEGORY"), pdfFontBold));                 
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("SUBSTANCE"), pdfFontBold));                   
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("CAS"), pdfFontBold));               
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("EXEMPT"), pdfFontBold));                
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("MASS"), pdfFontBold));                   
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("UOM"), pdfFontBold));                      
                    homogeneousMaterialTable.addCell(paragraph);
                    paragraph = new Paragraph();
                    paragraph.add(new Chunk(ResourceBundle.getBundle("Pdf/Bundle").getString("CONCENTRATION"), pdfFontBold));                    
                    homogeneousMaterialTable.addCell(paragraph);
                    homogeneousMaterialTable.setHeaderRows(1);
                    homogeneousMaterialTable.getDefaultCell().setBackgroundColor(Color.WHITE);
                            
                    for (int i = 0; i < product.getHomogeneousMaterial().table.getRowCount(); i++) {
                        // Values here are read with toString rather than a String cast, so
                        // non-String model values such as numbers print as their text; a null in
                        // any column read with toString throws NullPointerException.
                        if(product.getHomogeneousMaterial().table.getValueAt(i, 2) != null) {
                            // Columns 2 to 5 fill the homogeneous material, MG, mass and unit
                            // cells.
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 2).toString(), pdfFont)));
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 3).toString(), pdfFont)));
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 4).toString(), pdfFont)));
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 5).toString(), pdfFont)));
                        } else {
                            // The String overload of addCell also copies the white default cell
                            // but uses iText's default font rather than pdfFont; the blank cells
                            // keep the row aligned.
                            homogeneousMaterialTable.addCell("");
                            homogeneousMaterialTable.addCell("");
                            homogeneousMaterialTable.addCell("");
                            homogeneousMaterialTable.addCell("");
                        }
                        // Column 7 is the presence test, but columns 8 and 9 are what is printed.
                        // A row with column 7 null gets two blanks even if columns 8 and 9 hold
                        // values.
                        if(product.getHomogeneousMaterial().table.getValueAt(i, 7) != null) {
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 8).toString(), pdfFont)));
                            homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 9).toString(), pdfFont)));
                        } else {
                            homogeneousMaterialTable.addCell("");
                            homogeneousMaterialTable.addCell("");
                        }
						
                        // Columns 12 to 17 fill the last six cells on every row without a null
                        // test, so all six must be non-null in each model row.
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 12).toString(), pdfFont)));
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 13).toString(), pdfFont)));
                        // Only the identity before the first " - " is kept: "7(c)-I - text" prints
                        // "7(c)-I". A value without it prints whole, and an empty value prints empty.
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 14).toString().split(" - ")[0], pdfFont)));
                        // Columns 15, 16 and 17 fill the substance mass, unit and concentration
                        // cells.
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 15).toString(), pdfFont))); 
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 16).toString(), pdfFont)));
                        homogeneousMaterialTable.addCell(new Paragraph(new Chunk(product.getHomogeneousMaterial().table.getValueAt(i, 17).toString(), pdfFont)));
                    }          
					// Unlike the other sections, no blank line follows this table; the next
					// product's own leading blank line provides the gap.
					document.add(homogeneousMaterialTable);
                }

                 
                // Children are visited in the node's child order, so their sections follow this
                // one depth-first, and the nesting depth of the calls equals the depth of the
                // tree.
                Enumeration e = product.getNode().children();
                DefaultMutableTreeNode key;
                while (e.hasMoreElements()){
                    // The child SubProduct is found through the link map of this product's own
                    // tree, whereas the parent lookup above goes through the static
                    // SubProduct.tree.
                    key = (DefaultMutableTreeNode)e.nextElement();             
                    ((SubProduct)((SubProductTree)product.getTree()).getLink().get(key)).printValue(document); 
                } 
            } catch (DocumentException ex) {
            	// Only DocumentException is handled. When it occurs, the remaining tables and
            	// child sections of this call are skipped, and the message is shown in a modal
            	// dialog with no parent frame.
            	JOptionPane.showMessageDialog(null, ResourceBundle.getBundle("Pdf/Bundle").getString("ERROR:_")+ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
                // The exception is logged at SEVERE under SubProduct's logger name rather than
                // this class's.
                Logger.getLogger(SubProduct.class.getName()).log(Level.SEVERE, null, ex);
            } 
        }
}
