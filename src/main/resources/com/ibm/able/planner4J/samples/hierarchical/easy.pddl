; The parcel waits at the depot with the truck; the shop is one road away.
(define (problem easy)
  (:domain delivery)
  (:objects p1 - package t1 - truck depot shop - place)
  (:init (at p1 depot) (truck-at t1 depot) (road depot shop) (road shop depot))
  (:goal (at p1 shop)))
