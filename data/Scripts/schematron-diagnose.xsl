<?xml version="1.0" encoding="UTF-8"?>
<!-- Turns a schematron schema into an XSLT. That XSLT writes one line for each failed assert
     and each fired report: the rule's context, then the assert's or report's text. Within a
     pattern a node is checked by the first rule whose context matches it. -->
<xsl:stylesheet version="1.0"
    xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:axsl="http://www.w3.org/1999/XSL/TransformAlias"
    xmlns:sch="http://purl.oclc.org/dsdl/schematron"
    xmlns:exsl="http://exslt.org/common"
    exclude-result-prefixes="sch exsl">

  <xsl:namespace-alias stylesheet-prefix="axsl" result-prefix="xsl"/>
  <xsl:output method="xml" encoding="UTF-8"/>

  <xsl:template match="/sch:schema">
    <axsl:stylesheet version="1.0">
      <!-- each ns declares its prefix in the compiled stylesheet: the namespace node is taken
           from an element made for it -->
      <xsl:for-each select="sch:ns">
        <xsl:variable name="holder"><xsl:element name="{@prefix}:ns" namespace="{@uri}"/></xsl:variable>
        <xsl:copy-of select="exsl:node-set($holder)/*/namespace::*[name() = current()/@prefix]"/>
      </xsl:for-each>
      <axsl:output method="text" encoding="UTF-8"/>
      <axsl:template match="/">
        <xsl:for-each select="sch:pattern">
          <axsl:apply-templates select="/" mode="M{position()}"/>
        </xsl:for-each>
      </axsl:template>
      <xsl:apply-templates select="sch:pattern"/>
    </axsl:stylesheet>
  </xsl:template>

  <xsl:template match="sch:pattern">
    <xsl:variable name="mode" select="concat('M', position())"/>
    <xsl:for-each select="sch:rule">
      <axsl:template match="{@context}" mode="{$mode}" priority="{last() - position() + 1}">
        <xsl:apply-templates select="sch:assert|sch:report"/>
        <axsl:apply-templates select="*|@*" mode="{$mode}"/>
      </axsl:template>
    </xsl:for-each>
    <axsl:template match="*" mode="{$mode}" priority="-1">
      <axsl:apply-templates select="*|@*" mode="{$mode}"/>
    </axsl:template>
    <axsl:template match="text()|@*" mode="{$mode}" priority="-1"/>
  </xsl:template>

  <xsl:template match="sch:assert">
    <axsl:if test="not({@test})">
      <axsl:text><xsl:value-of select="concat(../@context, ': ', normalize-space(.), '&#10;')"/></axsl:text>
    </axsl:if>
  </xsl:template>

  <xsl:template match="sch:report">
    <axsl:if test="{@test}">
      <axsl:text><xsl:value-of select="concat(../@context, ': ', normalize-space(.), '&#10;')"/></axsl:text>
    </axsl:if>
  </xsl:template>

</xsl:stylesheet>
